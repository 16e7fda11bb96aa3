package net.privirex.exam10051;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.privirex.ExamDataService;
import net.privirex.MessageAdapter;
import net.privirex.ServerTest;
import net.privirex.exam10051.views.FEComplexView;
import net.privirex.exam10051.views.FESingleChoiceView;
import net.privirex.model.ChapterInfo;
import net.privirex.model.DownloadProgress;
import net.privirex.model.ExamPaper;
import net.privirex.model.QuestionState;
import net.privirex.model.ResultSummary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 试卷 tab: paper list, paper screen, study view, start test (licence check), paper test, result, redo
 * mistakes. Course 101 has 23 papers; paper 1001 has two sections of three questions: true/false (对),
 * single B, single A | multiple A,C, short answer (HTML), complex.
 */
@RunWith(RobolectricTestRunner.class)
public class PapersTest extends ServerTest {
	private static final String ASK = "此功能需要购买科目题库后才能使用，要购买吗？";
	private Context ctx;

	@Before
	public void setUp() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		AppDataStore.getInstance().setBank(course(101, "会计基础"));
	}

	private static ChapterInfo course(int id, String title) {
		ChapterInfo c = new ChapterInfo();
		c.setCourseId(id);
		c.setTitle(title);
		return c;
	}

	private static void click(Activity a, int id) {
		assertTrue(a.findViewById(id).performClick());
	}

	/** The paper list's tap on paper 1001 (its first page is loaded and cached as the list does). */
	private PaperInfoActivity openPaper() throws Exception {
		for (Object o : new ExamDataService(ctx).getTestPapers(101, 1, false).getList())
			if (((ExamPaper) o).getId() == 1001)
				AppDataStore.getInstance().setPaper((ExamPaper) o);
		final PaperInfoActivity info = open(PaperInfoActivity.class, new Intent());
		waitFor(() -> info.testButton.getVisibility() == View.VISIBLE);
		return info;
	}

	/** The account check (getsn: no serial number) ends in the purchase dialog. */
	private void waitForPurchaseDialog() throws Exception {
		waitFor(() -> ASK.equals(alertMessage()));
		assertEquals(1, server.getHits("getsn"));
	}

	private static void relayout(View v) {
		int w = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
		int h = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
		v.measure(w, h);
		v.layout(0, 0, 480, 2000);
	}

	@Test
	public void paperListPagesByFooterRefreshesAndOpensPaper() throws Exception {
		final PaperListActivity list = open(PaperListActivity.class, new Intent());
		waitFor(() -> list.adapter != null);
		assertEquals("会计基础 - 试卷", text(list, R.id.titlebar_text));
		assertEquals(20, list.listView.getAdapter().getCount() - 1);
		assertEquals(1, list.listView.getFooterViewsCount());

		// refresh reloads page 1 from the server although it is cached, keeping one footer
		shadowOf(list).clickMenuItem(R.id.action_refresh);
		waitFor(() -> list.adapter != null);
		assertEquals(20, list.papers.size());
		assertEquals(1, list.listView.getFooterViewsCount());
		assertEquals(2, server.getHits("gettestpapers"));

		// the footer loads page 2 (3 papers): shorter than 20, so paging ends and the footer goes
		TextView loading = (TextView) list.footer.getFooterView().findViewById(R.id.loading_text);
		list.footer.getFooterView().performClick();
		assertEquals("读取数据...", loading.getText().toString());
		waitFor(() -> list.papers.size() == 23);
		assertEquals(0, list.listView.getFooterViewsCount());
		assertEquals("加载余下数据", loading.getText().toString());
		assertEquals("2", server.getReceived("gettestpapers").get(2).get("page"));

		list.listView.performItemClick(null, 2, 0);
		next(list, PaperInfoActivity.class);
		assertSame(list.papers.get(2), AppDataStore.getInstance().getPaper());

		// exactly 20 papers (course 102): the footer loads an empty page and goes
		AppDataStore.getInstance().setBank(course(102, "财经法规与会计职业道德"));
		final PaperListActivity twenty = open(PaperListActivity.class, new Intent());
		waitFor(() -> twenty.adapter != null);
		assertEquals(1, twenty.listView.getFooterViewsCount());
		// a page that fails keeps the footer, which asks for the same page again
		server.stop();
		twenty.footer.getFooterView().performClick();
		waitFor(() -> "读取失败，请稍后重试。".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, twenty.listView.getFooterViewsCount());
		startServer();
		twenty.footer.getFooterView().performClick();
		waitFor(() -> twenty.listView.getFooterViewsCount() == 0);
		assertEquals("2", server.getReceived("gettestpapers").get(0).get("page"));
		assertEquals(20, twenty.listView.getAdapter().getCount());
	}

	@Test
	public void paperListOfCourseWithoutPapersShowsMessage() throws Exception {
		AppDataStore.getInstance().setBank(course(103, "初级会计电算化"));
		final PaperListActivity list = open(PaperListActivity.class, new Intent());
		waitFor(() -> list.listView.getAdapter() != null);
		assertTrue(list.listView.getAdapter() instanceof MessageAdapter);
		assertEquals("暂无数据.", list.listView.getAdapter().getItem(0).toString());
	}

	@Test
	public void paperScreenShowsSectionsCachesThemAndOpensStudyView() throws Exception {
		PaperInfoActivity info = openPaper();
		assertEquals("会计基础全真模拟试卷（第1套）", text(info, R.id.titlebar_text));
		assertEquals(8, info.items.size());
		assertEquals("判断题与单项选择题", ((PaperInfoItem) info.items.get(0)).getText());
		assertEquals("多项选择题、简答题与综合题", ((PaperInfoItem) info.items.get(4)).getText());
		assertEquals(5, ((PaperInfoItem) info.items.get(7)).getPosition());
		assertFalse(info.adapter.isEnabled(4));
		// the short answer's HTML content is shown as text
		View row = info.adapter.getView(6, null, info.listView);
		String shown = ((TextView) row.findViewById(R.id.listview_item_text)).getText().toString();
		assertTrue(shown, shown.contains("会计要素") && !shown.contains("<"));
		assertEquals(2, AppDataStore.getInstance().getPaper().getSections().size());

		info.listView.performItemClick(null, 6, 0);
		assertEquals(4, next(info, PaperQuestionActivity.class).getIntExtra("index", -1));

		// the paper is cached: it opens again without the server
		server.stop();
		server = null;
		PaperInfoActivity again = openPaper();
		assertEquals(8, again.items.size());
	}

	@Test
	public void studyViewMovesJumpsAndShowsAnalysis() throws Exception {
		PaperInfoActivity info = openPaper();
		info.listView.performItemClick(null, 1, 0);
		PaperQuestionActivity study = open(PaperQuestionActivity.class, next(info, PaperQuestionActivity.class));
		assertEquals("会计基础全真模拟试卷（第1套）", text(study, R.id.titlebar_text));
		assertEquals(0, study.index);
		assertFalse(study.findViewById(R.id.bottombar_prev).isEnabled());
		ViewGroup holder = (ViewGroup) study.findViewById(R.id.paper_question_layout2);

		Button show = button(holder, "显示答案");
		show.performClick();
		assertEquals("隐藏答案", show.getText().toString());

		click(study, R.id.bottombar_next);
		assertEquals(1, study.index);
		assertTrue(holder.getChildAt(0) instanceof FESingleChoiceView);

		click(study, R.id.bottombar_question_no);
		assertTrue(study.popup.isShowing());
		study.questionNoDialog.getGridView().performItemClick(null, 5, 5);
		assertFalse(study.popup.isShowing());
		assertEquals(5, study.index);
		assertTrue(holder.getChildAt(0) instanceof FEComplexView);
		assertFalse(study.findViewById(R.id.bottombar_next).isEnabled());
	}

	@Test
	public void studyViewPastTheFreeQuestionsChecksAccountThenOffersPurchase() throws Exception {
		openPaper();
		// a paper of 24 questions: past the first 20 the analysis needs the course
		ResultSummary first = (ResultSummary) AppDataStore.getInstance().getPaper().getSections().get(0);
		List items = new ArrayList();
		for (int i = 0; i < 21; i++)
			items.add(first.getItems().get(0));
		first.setItems(items);
		Intent intent = new Intent().putExtra("index", 20);
		PaperQuestionActivity study = open(PaperQuestionActivity.class, intent);
		Button show = button(study.findViewById(R.id.paper_question_layout2), "显示答案");
		show.performClick();
		waitForPurchaseDialog();
		assertEquals("显示答案", show.getText().toString());
	}

	@Test
	public void startTestWithoutAccessChecksAccountThenOffersPurchase() throws Exception {
		PaperInfoActivity info = openPaper();
		click(info, R.id.paper_info_test);
		waitForPurchaseDialog();
		assertNull(shadowOf(info).getNextStartedActivity());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		ShadowActivity.IntentForResult buy = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(PurchaseActivity.class.getName(), buy.intent.getComponent().getClassName());

		// an activation in PurchaseActivity (result 1) starts the test
		shadowOf(info).receiveResult(buy.intent, 1, null);
		next(info, PaperTestActivity.class);
	}

	private PaperTestActivity paperTest;
	private Intent testIntent, resultIntent;

	/**
	 * The test as PaperInfoActivity opens it after access: 对 on Q1 (right), A on Q2 (wrong), A on Q3
	 * (right), the grid to Q5 (Q4 never shown), a short answer on Q5 (judged by the user), the grid to
	 * Q6 and check the grid's colours, Q6 left empty (wrong), submit.
	 */
	private PaperResultActivity takeTest(PaperInfoActivity info) throws Exception {
		info.startTest();
		testIntent = next(info, PaperTestActivity.class);
		PaperTestActivity test = paperTest = open(PaperTestActivity.class, testIntent);
		assertEquals("测试 (1 / 6)", text(test, R.id.titlebar_text));
		choose(test.questionView, 0);
		click(test, R.id.bottombar_next);
		choose(test.questionView, 0);
		// each answer is kept when moving
		click(test, R.id.bottombar_prev);
		assertEquals("1", test.questionView.getAnswerRecord().getAnswer());
		click(test, R.id.bottombar_next);
		assertEquals("A", test.questionView.getAnswerRecord().getAnswer());
		click(test, R.id.bottombar_next);
		choose(test.questionView, 0);

		click(test, R.id.bottombar_question_no);
		test.questionNoDialog.getGridView().performItemClick(null, 4, 4);
		((EditText) test.questionView.findViewById(R.id.question_view_editor)).setText("会计要素");
		// the grid on Q5: the current question blue, the answered ones green, Q4 and Q6 black
		click(test, R.id.bottombar_question_no);
		assertTrue(test.popup.isShowing());
		idle();
		GridView grid = test.questionNoDialog.getGridView();
		int[] colours = { Color.GREEN, Color.GREEN, Color.GREEN, Color.BLACK, Color.BLUE, Color.BLACK };
		assertEquals(6, grid.getChildCount());
		for (int i = 0; i < 6; i++)
			assertEquals("cell " + (i + 1), colours[i], ((TextView) grid.getChildAt(i)).getCurrentTextColor());
		grid.performItemClick(null, 5, 5);
		assertFalse(test.popup.isShowing());
		assertEquals("测试 (6 / 6)", text(test, R.id.titlebar_text));

		click(test, R.id.paper_test_viewresult);
		resultIntent = next(test, PaperResultActivity.class);
		return open(PaperResultActivity.class, resultIntent);
	}

	@Test
	public void paperTestScoresRightWrongAndUnansweredAndReviews() throws Exception {
		PaperResultActivity result = takeTest(openPaper());
		DownloadProgress score = AppDataStore.getInstance().getPaperResult();
		assertEquals(2, score.getCorrectCount());
		assertEquals(6, score.getQuestionCount());
		assertEquals(5, score.getAnswers().size());

		ListView list = (ListView) result.findViewById(R.id.paper_result_listview);
		View header = list.getAdapter().getView(0, null, list);
		assertEquals("会计基础全真模拟试卷（第1套）", text(header, R.id.testresult_header_title));
		assertEquals("共 6 题", text(header, R.id.testresult_header_question));
		assertEquals("答对 2 题", text(header, R.id.testresult_header_correct));
		// rows: header view, section, Q1-Q3, section, Q4-Q6; Q4 was never shown
		assertEquals(9, list.getAdapter().getCount());
		assertEquals(1, ((PaperResultItem) list.getAdapter().getItem(2)).getAnswer().getStatus());
		assertEquals(2, ((PaperResultItem) list.getAdapter().getItem(3)).getAnswer().getStatus());
		assertNull(((PaperResultItem) list.getAdapter().getItem(6)).getAnswer());
		// mistakes: the wrong Q2 and the empty Q6, not the short answer or the question never shown
		assertEquals(2, result.mistakes.size());
		assertEquals(10107, ((QuestionState) result.mistakes.get(0)).getQuestionId());
		assertEquals(10123, ((QuestionState) result.mistakes.get(1)).getQuestionId());
		assertEquals(View.VISIBLE, result.findViewById(R.id.paper_result_bottombar).getVisibility());

		// a row opens its question in a popup; the frame closes it
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 0);
		assertTrue(result.popup.isShowing());
		result.popup.getContentView().findViewById(R.id.dialog_frame).performClick();
		assertNull(result.popup);

		// close: the test ends with no result
		click(result, R.id.titlebar_close);
		shadowOf(paperTest).receiveResult(resultIntent, shadowOf(result).getResultCode(), null);
		assertTrue(paperTest.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(paperTest).getResultCode());
	}

	@Test
	public void redoMistakesRunsRedoAndItsResult() throws Exception {
		PaperInfoActivity info = openPaper();
		PaperResultActivity result = takeTest(info);
		click(result, R.id.buttombar_mistake_redo);
		assertTrue(result.isFinishing());
		assertSame(result.mistakes, AppDataStore.getInstance().getResultList());
		shadowOf(paperTest).receiveResult(resultIntent, shadowOf(result).getResultCode(), null);
		assertEquals(2, shadowOf(paperTest).getResultCode());
		shadowOf(info).receiveResult(testIntent, 2, null);

		Intent redoIntent = next(info, MistakeTestRedoActivity.class);
		MistakeTestRedoActivity redo = open(MistakeTestRedoActivity.class, redoIntent);
		assertEquals("测试 (1 / 2)", text(redo, R.id.titlebar_text));
		choose(redo.questionView, 1);
		click(redo, R.id.bottombar_next);
		click(redo, R.id.question_test_viewresult);
		Intent doneIntent = next(redo, MistakeTestResultActivity.class);
		MistakeTestResultActivity done = open(MistakeTestResultActivity.class, doneIntent);

		ListView list = (ListView) done.findViewById(R.id.question_result_listview);
		View header = list.getAdapter().getView(0, null, list);
		assertEquals("已答 2 题", text(header, R.id.testresult_header_question));
		assertEquals("答对 1 题", text(header, R.id.testresult_header_correct));
		// rows of every kind, the complex question's too, are recycled when the list changes
		relayout(list);
		((BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
		relayout(list);

		// the remaining mistake (Q6) goes to a new redo
		assertEquals(View.VISIBLE, done.findViewById(R.id.question_result_bottombar).getVisibility());
		click(done, R.id.buttombar_mistake_redo);
		assertEquals(1, AppDataStore.getInstance().getResultList().size());
		shadowOf(redo).receiveResult(doneIntent, shadowOf(done).getResultCode(), null);
		assertEquals(2, shadowOf(redo).getResultCode());
	}
}
