/*
 * Checks the question views and the correction dialog inside a bare activity whose content is one
 * frame, using the questions of course 101's first two bank pages fetched from the test server.
 * The show helper builds a view for a question id as the screens do, sets a mode, replaces the
 * frame's content and renders; tests then tap labelled buttons, choose options and read texts.
 * Study, test and review modes are checked per question type, then the judging of items and
 * groups, result rows with judgement by the user, and sending corrections.
 */
package net.privirex.exam10051;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.privirex.ExamDataService;
import net.privirex.ExamProgress;
import net.privirex.ExamProgressItem;
import net.privirex.ItemGroup;
import net.privirex.ServerTest;
import net.privirex.model.Question;
import net.privirex.exam10051.views.FEChoiceItemView;
import net.privirex.exam10051.views.FEQuestionResultView;
import net.privirex.exam10051.views.FEQuestionView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The five question views in study, test and result screens; the correction dialog (job 14). */
@RunWith(RobolectricTestRunner.class)
public class QuestionViewsTest extends ServerTest {
	private Activity activity;
	private FrameLayout frame;
	/**
	 * Filled once in setUp; q looks questions up here by id.
	 */
	private final List<Question> questions = new ArrayList<Question>();

	@Before
	public void setUp() throws Exception {
		activity = open(Activity.class, null);
		frame = new FrameLayout(activity);
		activity.setContentView(frame);
		// the question bank's two pages of course 101 hold every type
		for (int page = 1; page <= 2; page++) {
			questions.addAll(new ExamDataService(activity).getQuestions(101, "", page).getItems());
		}
	}

	/**
	 * Linear search by id; an unknown id fails the test at once.
	 */
	private Question q(int number) {
		for (Question q : questions) {
			if (q.getQuestionId() == number) return q;
		}
		throw new AssertionError("no question " + number);
	}

	/** As the screens do: create, mode (0 study, 1 test, 3 review), add, render. */
	private FEQuestionView show(int number, int mode) {
		FEQuestionView v = FEQuestionView.create(q(number), activity);
		// Mode 0 is left as created, so setMode is called only for other modes.
		if (mode != 0) v.setMode(mode);
		frame.removeAllViews();
		// -1 is MATCH_PARENT for both width and height.
		frame.addView(v, -1, -1);
		v.render();
		return v;
	}

	private static void click(View root, String text) {
		button(root, text).performClick();
		// Runs work posted by the click before the caller reads the views.
		idle();
	}

	/**
	 * The popup field is private, so it is read by reflection; it is null when no popup is open.
	 */
	private static PopupWindow popup(FEQuestionView v) throws Exception {
		Field f = FEQuestionView.class.getDeclaredField("popup");
		f.setAccessible(true);
		return (PopupWindow) f.get(v);
	}

	private static int icon(View row) {
		ImageView img = (ImageView) row.findViewById(R.id.question_result_image);
		// The icon is identified by the resource id its drawable was created from.
		return shadowOf(img.getDrawable()).getCreatedFromResId();
	}

	/** Study (jobs 9, 11): each type shows its content and options; 显示答案 shows reference and analysis. */
	@Test
	public void studyShowsEveryTypeWithAnswerAndAnalysis() {
		// Each case: question id, option count, reference line, analysis line; 10101 is
		// true/false, 10107 single choice, 10114 multiple choice, 10121 short answer with no
		// options.
		Object[][] cases = {
				{ 10101, 2, "参考答案：对", "解析：会计主体规定了会计核算的空间范围。" },
				{ 10107, 4, "参考答案：B", "解析：库存现金属于流动资产。" },
				{ 10114, 4, "参考答案：A,C", "解析：预收账款和应付账款属于负债。" },
				{ 10121, 0, "参考答案：会计主体、持续经营、会计分期和货币计量。", "解析：又称会计假设。" } };
		for (Object[] c : cases) {
			Question q = q((Integer) c[0]);
			FEQuestionView v = show(q.getQuestionId(), 0);
			assertTrue(texts(v).contains(q.getContent()));
			assertEquals(c[1], all(v, FEChoiceItemView.class).size());
			click(v, "显示答案");
			assertTrue(texts(v), texts(v).contains((String) c[2]) && texts(v).contains((String) c[3]));
			assertNotNull(button(v, "纠错"));
			click(v, "隐藏答案");
			assertFalse(texts(v).contains((String) c[2]));
			assertNull(button(v, "纠错"));
		}
		assertEquals("对\n", texts(all(show(10101, 0), FEChoiceItemView.class).get(0)));
		// HTML content and answers go to WebViews
		FEQuestionView html = show(10120, 0);
		assertNull(html.findViewById(R.id.question_view_textview));
		assertEquals(View.VISIBLE, html.findViewById(R.id.question_view_webview).getVisibility());
		click(html, "显示答案");
		// Content, reference and analysis each get a WebView.
		assertEquals(3, all(html, WebView.class).size());
		// complex: one view per part, each with its own answer toggle
		FEQuestionView complex = show(10123, 0);
		assertEquals(4, all(complex, FEQuestionView.class).size());
		assertEquals(10, all(complex, FEChoiceItemView.class).size());
		click(complex, "显示答案");
		assertTrue(texts(complex).contains("参考答案：A"));
		// the review popup (mode 3) shows answers but offers no correction
		FEQuestionView review = show(10107, 3);
		click(review, "显示答案");
		assertTrue(texts(review).contains("参考答案：B"));
		assertNull(button(review, "纠错"));
	}

	/** Test (jobs 10, 12): answers are taken in every type and given back when the user returns. */
	@Test
	public void testModeTakesAnswersAndGivesThemBack() {
		// Each case: id, option indexes tapped in order, expected answer; 3 then 1 gives B, the
		// second tap replacing the first, and 2,0,3,3 gives A,C, the repeated tap undoing itself.
		// For 10123 indexes run across all parts' options (4 and 5 are the second part's A and B)
		// and part answers are joined with |.
		Object[][] cases = { { 10101, new int[] { 1 }, "0" }, { 10107, new int[] { 3, 1 }, "B" },
				{ 10114, new int[] { 2, 0, 3, 3 }, "A,C" }, { 10123, new int[] { 0, 4, 5, 8 }, "A|A,B|1" } };
		for (Object[] c : cases) {
			FEQuestionView v = show((Integer) c[0], 1);
			assertNull(button(v, "显示答案"));
			choose(v, (int[]) c[1]);
			ExamProgress record = v.getAnswerRecord();
			assertEquals(c[2], record.getAnswer());
			// A new view given the record shows the same answer.
			FEQuestionView back = show((Integer) c[0], 1);
			back.setAnswerRecord(record);
			assertEquals(c[2], back.getAnswerRecord().getAnswer());
		}
		FEQuestionView shortAnswer = show(10121, 1);
		((EditText) shortAnswer.findViewById(R.id.question_view_editor)).setText("会计主体");
		ExamProgress record = shortAnswer.getAnswerRecord();
		FEQuestionView back = show(10121, 1);
		back.setAnswerRecord(record);
		assertEquals("会计主体", ((EditText) back.findViewById(R.id.question_view_editor)).getText().toString());
		// nothing chosen: no answer
		assertNull(show(10101, 1).getAnswerRecord().getAnswer());
	}

	/**
	 * Builds an item with only type, reference and answer set.
	 */
	private ExamProgressItem item(int type, String reference, String answer) {
		Question q = new Question();
		q.setType(type);
		q.setAnswers(reference);
		ExamProgressItem item = new ExamProgressItem();
		item.setQuestion(q);
		item.setAnswer(answer);
		return item;
	}

	/** Judging: by encodings for types 1-3, by the user for short answers, from the parts for complex. */
	@Test
	public void judgingRulesOfEachType() {
		// Status 1 is right, 2 wrong, 0 not judged; choice answers match regardless of case and
		// order, and a missing answer is wrong.
		assertEquals(1, item(1, "1", "1").getStatus());
		assertEquals(2, item(1, "1", "0").getStatus());
		assertEquals(2, item(1, "1", null).getStatus());
		assertEquals(1, item(2, "B", "b").getStatus());
		assertEquals(2, item(2, "B", "C").getStatus());
		assertEquals(1, item(3, "A,C", "c,a").getStatus());
		assertEquals(2, item(3, "A,C", "A").getStatus());
		ExamProgressItem shortAnswer = item(4, "资产=负债+所有者权益。", "资产=负债+所有者权益。");
		// A short answer equal to the reference is still left to the user, while an empty one is
		// wrong.
		assertEquals(0, shortAnswer.getStatus());
		assertEquals(2, item(4, "x", "").getStatus());
		ItemGroup group = new ItemGroup();
		group.setItems(new ArrayList<ExamProgress>(Arrays.asList(item(1, "1", "1"), shortAnswer)));
		// With the other part right: an unjudged short answer keeps the group at 0, right gives 1
		// with 2 correct, wrong gives 2 with 1 correct.
		assertEquals(0, group.getStatus());
		shortAnswer.setStatus(1);
		assertEquals(1, group.getStatus());
		assertEquals(2, group.getCorrectCount());
		shortAnswer.setStatus(2);
		assertEquals(2, group.getStatus());
		assertEquals(1, group.getCorrectCount());
	}

	/** Result screens (jobs 10, 12): answers shown 对/错, icons by judgement, short answers judged by the user. */
	@Test
	public void resultRowsShowAndJudgeAnswers() {
		FEQuestionView tf = show(10102, 1);
		// Index 1 is 错, which is 10102's reference, so the row shows the right icon; with no
		// record it shows the wrong icon.
		choose(tf, 1);
		FEQuestionResultView row = FEQuestionResultView.create(q(10102), activity);
		row.bind(q(10102), tf.getAnswerRecord());
		assertTrue(texts(row).contains("您的答案：错") && texts(row).contains("参考答案：错"));
		assertEquals(R.drawable.correct, icon(row));
		row.bind(q(10102), null);
		assertEquals(R.drawable.incorrect, icon(row));

		// complex 10124: 对 (right) and a short answer the user judges; a recycled row is rebuilt
		FEQuestionView complex = show(10124, 1);
		choose(complex, 0);
		((EditText) complex.findViewById(R.id.question_view_editor)).setText("借：应付账款");
		ExamProgress group = complex.getAnswerRecord();
		FEQuestionResultView result = FEQuestionResultView.create(q(10124), activity);
		frame.removeAllViews();
		frame.addView(result);
		result.bind(q(10124), group);
		// Binding again, as a recycled row is, rebuilds the parts without adding more.
		result.bind(q(10124), group);
		List<FEQuestionResultView> parts = all(result, FEQuestionResultView.class);
		assertEquals(3, parts.size());
		// The short-answer part is not judged yet.
		assertEquals(0, group.getStatus());
		// Tapping the third part's icon asks the user; negative marks it wrong, positive right,
		// and the icon follows.
		parts.get(2).findViewById(R.id.question_result_image).performClick();
		idle();
		AlertDialog judge = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请判断此题是否正确。", alertMessage());
		judge.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(2, group.getStatus());
		assertEquals(R.drawable.incorrect, icon(parts.get(2)));
		parts.get(2).findViewById(R.id.question_result_image).performClick();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, group.getStatus());
		assertEquals(R.drawable.correct, icon(parts.get(2)));
	}

	/** Correction (job 14): saved, POSTed, and shown again as 我的纠错. */
	@Test
	public void correctionIsSavedPostedAndShownAsMine() throws Exception {
		FEQuestionView v = show(10101, 0);
		click(v, "显示答案");
		assertNull(button(v, "我的纠错"));
		click(v, "纠错");
		CorrectDialog dialog = (CorrectDialog) popup(v).getContentView();
		// Index 1 is 错, sent as answer "0".
		choose(dialog, 1);
		((EditText) dialog.findViewById(R.id.explain_editor)).setText("应为错");
		dialog.findViewById(R.id.titlebar_submit).performClick();
		// The submit request is asynchronous, so the test waits for the success alert.
		waitFor(() -> String.valueOf(alertMessage()).contains("提交成功"));
		Map<String, String> post = server.getReceived("correct").get(0);
		assertEquals("10101", post.get("questionid"));
		assertEquals("0", post.get("answer"));
		assertEquals("应为错", post.get("explain"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(popup(v));

		// A new view of the same question offers the saved correction.
		FEQuestionView again = show(10101, 0);
		click(again, "显示答案");
		click(again, "我的纠错");
		String info = texts(popup(again).getContentView());
		assertTrue(info, info.contains("您的答案：错") && info.contains("您的解析：应为错"));
	}

	/** The dialog refuses an empty answer and one equal to the reference; nothing is sent. */
	@Test
	public void correctionAlerts() throws Exception {
		FEQuestionView v = show(10114, 0);
		click(v, "显示答案");
		click(v, "纠错");
		CorrectDialog dialog = (CorrectDialog) popup(v).getContentView();
		dialog.findViewById(R.id.titlebar_submit).performClick();
		idle();
		assertEquals("请选择或输入答案！", alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Choosing 2 then 0 gives A,C, the reference of 10114.
		choose(dialog, 2, 0);
		dialog.findViewById(R.id.titlebar_submit).performClick();
		idle();
		assertEquals("选择的答案不能与参考答案一致！", alertMessage());
		// Neither refused submit reached the server.
		assertTrue(server.getReceived("correct").isEmpty());
	}
}
