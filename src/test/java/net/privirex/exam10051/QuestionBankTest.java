/*
 * Exercises the question-bank list and the screens it starts, each against the test server with
 * course 101 as the current bank and an emptied search history. The list loads pages of 20 with a
 * footer for the next page; search swaps the list for results or for the keyword history and
 * restores the list afterwards. Rows open a question screen that moves through the loaded
 * questions and saves notes. The test button and answers past the free limit ask to buy, and a
 * finished test leads to a result screen whose mistake redo passes result code 2 back through the
 * test to the list.
 */
package net.privirex.exam10051;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import java.util.List;

import net.privirex.ExamDataService;
import net.privirex.ServerTest;
import net.privirex.model.ChapterInfo;
import net.privirex.model.ExamRecord;
import net.privirex.model.Question;
import net.privirex.model.QuestionState;
import net.privirex.exam10051.views.FEQuestionResultView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 题库 tab: list, pages, search, question screen, note; question test, results, redo mistakes. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest extends ServerTest {
	/**
	 * Alert text for features that need the course bought; two tests expect it.
	 */
	private static final String LOCKED = "此功能需要购买科目题库后才能使用，要购买吗？";
	private Context ctx;
	private ChapterInfo bank;

	@Before
	public void setUp() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		// the course list stores the tapped course (101, 25 questions)
		bank = (ChapterInfo) new ExamDataService(ctx).getCourses(true).getList().get(0);
		AppDataStore.getInstance().setBank(bank);
		// The history lives in the app-wide store, so it is cleared to keep one test's keywords
		// out of another's history rows.
		AppDataStore.getInstance().getSearchHistory().clear();
	}

	/**
	 * The loading dialog closing marks a page or a search as finished.
	 */
	private static void waitLoaded(final QuestionListActivity list) throws Exception {
		waitFor(() -> !list.loadingDialog.isShowing());
	}

	/**
	 * Opens the 题库 tab's screen with the tab's intent, then waits for the first page (the tab host's
	 * LocalActivityManager cannot start activities under Robolectric's SDK 35).
	 */
	private QuestionListActivity openList() throws Exception {
		QuestionListActivity list = open(QuestionListActivity.class, null);
		waitLoaded(list);
		return list;
	}

	/**
	 * Builds the row straight from the adapter; position 0 is the search bar header, so question n
	 * sits at position n.
	 */
	private static String rowText(QuestionListActivity list, int position) {
		return text(list.listView.getAdapter().getView(position, null, list.listView), R.id.listview_item_text);
	}

	/** Taps row `position` (the search bar is position 0) and opens the screen it starts. */
	private QuestionInfoActivity openQuestion(QuestionListActivity list, int position) {
		// Only the position matters here; no row view is passed.
		list.listView.performItemClick(null, position, 0);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(QuestionInfoActivity.class.getName(), started.getComponent().getClassName());
		return open(QuestionInfoActivity.class, started);
	}

	@Test
	public void listShowsPagesOf20FooterLoadsMoreAndRefreshReloads() throws Exception {
		final QuestionListActivity list = openList();
		assertEquals("会计基础 - 题库", text(list.getWindow().getDecorView(), R.id.titlebar_text));
		assertEquals(View.VISIBLE, list.testButton.getVisibility());
		// Course 101 has 25 questions, so the first page holds 20 and leaves a footer for more.
		assertEquals(20, list.questions.size());
		assertEquals("会计主体是指会计所核算和监督的特定单位或者组织。", rowText(list, 1));
		// the 20th question is HTML: the row shows its text without tags
		assertEquals("简述会计要素的构成。", rowText(list, 20));
		assertEquals(1, list.listView.getFooterViewsCount());

		list.footerView.getFooterView().performClick();
		// The second page brings the last 5; being short of 20 it removes the footer, and the
		// adapter count is 25 rows plus the header, 26.
		waitFor(() -> list.questions.size() == 25);
		assertEquals(0, list.listView.getFooterViewsCount());
		assertEquals(26, list.listView.getAdapter().getCount());

		// Refresh drops the second page and starts again from page 1.
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		waitLoaded(list);
		assertEquals(20, list.questions.size());
		assertEquals(1, list.listView.getFooterViewsCount());

		// exactly 20 questions (course 102): the footer loads an empty page and goes
		AppDataStore.getInstance().setBank((ChapterInfo) new ExamDataService(ctx).getCourses(true).getList().get(1));
		final QuestionListActivity twenty = openList();
		assertEquals(1, twenty.listView.getFooterViewsCount());
		// a page that fails keeps the footer, which asks for the same page again
		server.stop();
		twenty.footerView.getFooterView().performClick();
		waitFor(() -> "读取失败，请稍后重试。".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, twenty.listView.getFooterViewsCount());
		startServer();
		twenty.footerView.getFooterView().performClick();
		waitFor(() -> twenty.listView.getFooterViewsCount() == 0);
		// The retry asks for page 2 again; it comes back empty, the footer goes and the count is
		// 20 rows plus the header.
		assertEquals("2", server.getReceived("getquestions").get(0).get("page"));
		assertEquals(21, twenty.listView.getAdapter().getCount());
	}

	@Test
	public void searchRunsTheKeywordKeepsHistoryAndCancelOrBackRestores() throws Exception {
		final QuestionListActivity list = openList();
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
		assertEquals(View.VISIBLE, list.headerView.getRoot().findViewById(R.id.searchbar_frame).getVisibility());
		// no keyword yet: the history shows no rows, only the search bar, which is no row to tap
		assertEquals(1, list.listView.getAdapter().getCount());
		list.listView.performItemClick(null, 0, 0);

		list.headerView.input.setText("借贷记账法");
		list.headerView.getRoot().findViewById(R.id.searchbar_search).performClick();
		waitLoaded(list);
		// The keyword finds 3 questions and is saved once in the history.
		assertEquals(3, list.questions.size());
		assertEquals("借贷记账法下，资产类账户的增加记在贷方。", rowText(list, 1));
		assertEquals(java.util.Arrays.asList("借贷记账法"), AppDataStore.getInstance().getSearchHistory());

		list.headerView.getRoot().findViewById(R.id.searchbar_cancel).performClick();
		// Cancel puts back the saved list at once, with no reload to wait for.
		assertEquals(20, list.questions.size());
		assertEquals(1, list.listView.getFooterViewsCount());
		assertEquals(View.GONE, list.headerView.getRoot().findViewById(R.id.searchbar_frame).getVisibility());
		// the restored list's footer loads the list's next page, not the keyword's
		list.footerView.getFooterView().performClick();
		waitFor(() -> list.questions.size() == 25);

		// the search key shows the history; a history row searches its keyword again
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
		ListAdapter history = list.listView.getAdapter();
		assertEquals(2, history.getCount());
		assertEquals("借贷记账法", history.getItem(1));
		list.listView.performItemClick(null, 1, 0);
		waitLoaded(list);
		assertEquals(3, list.questions.size());
		assertEquals("借贷记账法", list.headerView.input.getText().toString());
		// Searching a keyword that is already in the history does not add it again.
		assertEquals(1, AppDataStore.getInstance().getSearchHistory().size());

		// Back leaves search mode instead of finishing, restoring both loaded pages: 25 questions
		// and 26 rows.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(list.isFinishing());
		assertEquals(25, list.questions.size());
		assertEquals(26, list.listView.getAdapter().getCount());
	}

	@Test
	public void emptySearchAlertsAndSearchesNothing() throws Exception {
		QuestionListActivity list = openList();
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
		list.headerView.getRoot().findViewById(R.id.searchbar_search).performClick();
		assertEquals("请输入查找的内容。", alertMessage());
		assertTrue(AppDataStore.getInstance().getSearchHistory().isEmpty());
		// No request was started, and the adapter still holds only the header.
		assertFalse(list.loadingDialog.isShowing());
		assertEquals(1, list.listView.getAdapter().getCount());
	}

	@Test
	public void questionScreenMovesWithEndToastsAndSavesANote() throws Exception {
		QuestionListActivity list = openList();
		QuestionInfoActivity info = openQuestion(list, 1);
		View root = info.getWindow().getDecorView();
		// The count in the title is the 20 questions loaded so far, not the course's 25.
		assertEquals("题库 (1 / 20)", text(root, R.id.titlebar_text));
		info.findViewById(R.id.question_info_prev).performClick();
		assertEquals("已是第一条记录", ShadowToast.getTextOfLatestToast());
		info.findViewById(R.id.question_info_next).performClick();
		assertEquals("题库 (2 / 20)", text(root, R.id.titlebar_text));
		// Question ids here run 10101, 10102, … in list order.
		assertEquals(10102, info.currentQuestion.getQuestionId());
		// Eighteen more taps reach the 20th question.
		for (int i = 2; i < 20; i++)
			info.findViewById(R.id.question_info_next).performClick();
		assertEquals("题库 (20 / 20)", text(root, R.id.titlebar_text));
		info.findViewById(R.id.question_info_next).performClick();
		assertEquals("已是最后一条记录", ShadowToast.getTextOfLatestToast());

		info.findViewById(R.id.bottombar_note).performClick();
		assertTrue(info.popup.isShowing());
		((EditText) info.noteDialog.findViewById(R.id.note_editor)).setText("my note");
		info.noteDialog.findViewById(R.id.titlebar_save).performClick();
		// Saving closes the note popup and clears the field.
		assertTrue(info.popup == null);
		// The note is read back through the data service: it points at question 10120 with source
		// type 1 and keeps that question's HTML, tags included, as summary.
		List notes = new ExamDataService(ctx).getNotes(bank.getCourseId(), 0, 1).getList();
		assertEquals(1, notes.size());
		ExamRecord note = (ExamRecord) notes.get(0);
		assertEquals("my note", note.getNoteText());
		assertEquals(10120, note.getSourceId());
		assertEquals(1, note.getSourceType());
		assertEquals("<p>简述<b>会计要素</b>的构成。</p>", note.getSourceSummary());
	}

	@Test
	public void analysisPastTheFreeLimitNeedsTheLicence() throws Exception {
		final QuestionListActivity list = openList();
		list.footerView.getFooterView().performClick();
		waitFor(() -> list.questions.size() == 25);
		// index 20 (the 21st question) is past the free limit and the course is not bought
		QuestionInfoActivity info = openQuestion(list, 21);
		View view = info.findViewById(R.id.question_info_layout2);
		button(view, "显示答案").performClick();
		assertEquals(LOCKED, alertMessage());
		// Refused: the button keeps its show-answer label.
		assertNotNull(button(view, "显示答案"));
		assertTrue(button(view, "隐藏答案") == null);

		// Index 19 is within the free limit, so the answer opens and the label changes.
		info.findViewById(R.id.question_info_prev).performClick();
		view = info.findViewById(R.id.question_info_layout2);
		button(view, "显示答案").performClick();
		assertNotNull(button(view, "隐藏答案"));
	}

	@Test
	public void testButtonAsksToBuyWithoutTheLicence() throws Exception {
		QuestionListActivity list = openList();
		list.testButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(LOCKED, alertMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle lets the click's work run before the started intent is read.
		idle();
		ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(PurchaseActivity.class.getName(), started.intent.getComponent().getClassName());
	}

	@Test
	public void testKeepsAnswersResultCountsThemAndMistakesGoToRedo() throws Exception {
		QuestionListActivity list = openList();
		// behind the licence check: the list starts the test like this once access is granted
		final QuestionTestActivity test = open(QuestionTestActivity.class, null);
		waitFor(() -> !test.loadingDialog.isShowing());
		assertEquals(20, test.questions.size());
		assertEquals(View.VISIBLE, test.viewResultButton.getVisibility());

		// Counts true/false questions answered 对 whose reference is "1"; every other question
		// stays unanswered and is a mistake, so mistakes are 20 - correct.
		int correct = 0;
		boolean checkedKeep = false;
		for (int i = 0; i < 20; i++) {
			assertEquals(String.format("测试 (%d / 20)", i + 1), text(test.getWindow().getDecorView(), R.id.titlebar_text));
			if (test.currentQuestion.getType() == 1) {
				// tap 对
				choose(test.questionView, 0);
				if ("1".equals(test.currentQuestion.getAnswers()))
					correct++;
				// Checked once, and not on the 20th question, where next is disabled.
				if (!checkedKeep && i < 19) {
					// going on and back keeps the answer
					test.findViewById(R.id.bottombar_next).performClick();
					test.findViewById(R.id.bottombar_prev).performClick();
					assertEquals("1", test.questionView.getAnswerRecord().getAnswer());
					checkedKeep = true;
				}
			}
			if (i < 19)
				test.findViewById(R.id.bottombar_next).performClick();
		}
		assertFalse(test.findViewById(R.id.bottombar_next).isEnabled());

		test.viewResultButton.performClick();
		ShadowActivity.IntentForResult started = shadowOf(test).getNextStartedActivityForResult();
		assertEquals(QuestionResultActivity.class.getName(), started.intent.getComponent().getClassName());
		QuestionResultActivity result = open(QuestionResultActivity.class, started.intent);
		View root = result.getWindow().getDecorView();
		assertEquals("已答 20 题", text(root, R.id.testresult_header_question));
		assertEquals("答对 " + correct + " 题", text(root, R.id.testresult_header_correct));
		assertEquals(20 - correct, result.mistakeList.size());
		assertEquals(View.VISIBLE, result.findViewById(R.id.question_result_bottombar).getVisibility());

		// a row opens the review popup; its frame closes it
		android.widget.ListView lv = (android.widget.ListView) result.findViewById(R.id.question_result_listview);
		// Position 0 is a header, so row 1 is the test's first question.
		View row = lv.getAdapter().getView(1, null, lv);
		lv.performItemClick(row, 1, 0);
		assertTrue(result.popupWindow.isShowing());
		assertEquals(((FEQuestionResultView) row).getQuestion(), test.questions.get(0));
		// Tapping the frame closes the popup and clears the field.
		result.popupWindow.getContentView().findViewById(R.id.dialog_frame).performClick();
		assertTrue(result.popupWindow == null);

		// 错题重做: the mistakes go back with 2, the test passes 2 on and the list opens the redo
		result.findViewById(R.id.buttombar_mistake_redo).performClick();
		assertTrue(result.isFinishing());
		assertEquals(2, shadowOf(result).getResultCode());
		// The mistakes are handed over through the app-wide store as question states wrapping
		// questions.
		List mistakes = AppDataStore.getInstance().getResultList();
		assertEquals(20 - correct, mistakes.size());
		assertTrue(((QuestionState) mistakes.get(0)).getQuestion() instanceof Question);
		// The result is delivered to the test by hand; the test finishes and passes code 2 on.
		shadowOf(test).receiveResult(started.intent, 2, null);
		assertTrue(test.isFinishing());
		assertEquals(2, shadowOf(test).getResultCode());
		// Result 2 makes the list start the redo screen.
		list.onActivityResult(0, 2, null);
		assertEquals(MistakeTestRedoActivity.class.getName(),
				shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
		// back on the list, a row still opens the list's question, not the test's
		assertEquals(10101, openQuestion(list, 1).currentQuestion.getQuestionId());
	}
}
