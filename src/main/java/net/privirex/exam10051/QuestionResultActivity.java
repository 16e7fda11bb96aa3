/*
 * Result screen for a finished test. It reads the question list and answer map from AppDataStore
 * and builds one QuestionResultItem per question, with the answer when there is one. It counts
 * answered and correct questions for a header and collects wrong answers as QuestionState entries
 * in mistakeList. popupWindow holds the single popup that shows one question full-screen.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.privirex.ExamProgress;
import net.privirex.exam10051.views.FEQuestionView;
import net.privirex.model.Question;
import net.privirex.model.QuestionState;

public class QuestionResultActivity extends Activity {

	// 题目详情弹窗
	PopupWindow popupWindow;
	// 答题结果表
	private ArrayList items;
	// 适配器
	private ResultAdapter adapter;
	// 错题记录
	ArrayList mistakeList;

	// 显示题目详情
	static void showQuestionInfo(QuestionResultActivity activity, Question question) {

		// Any earlier popup is closed first, so only one is open.
		if (activity.popupWindow != null) {

			activity.popupWindow.dismiss();

		}

		View view = activity.getLayoutInflater().inflate(
				R.layout.dialog_question_info, null, false);
		// Focusable, so it takes touch and key input.
		activity.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		view.findViewById(R.id.dialog_frame).setOnClickListener(
				new PopupCloseListener(activity));

		ViewGroup container = (ViewGroup) view
				.findViewById(R.id.dialog_container);

		FEQuestionView questionView = FEQuestionView.create(question, activity);
		// The view gets mode 3 here, where the test screen uses mode 1.
		questionView.setMode(3);
		container.addView(questionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		questionView.render();

	}

	/**
	 * Only drops the reference; it does not close the popup.
	 */
	static void clearPopup(QuestionResultActivity activity) {

		activity.popupWindow = null;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_question_result);

		// 题目记录
		List questions = AppDataStore.getInstance().getQuestions();
		// 答案记录
		Map answers = AppDataStore.getInstance().getAnswers();

		Button closeButton = (Button) findViewById(R.id.titlebar_close);
		closeButton.setOnClickListener(new ResultReturnListener(this));

		Button saveMistakesButton = (Button) findViewById(R.id.buttombar_mistake_redo);
		saveMistakesButton.setOnClickListener(new SaveResultListener(this));

		ListView listView = (ListView) findViewById(R.id.question_result_listview);
		listView
				.setOnItemClickListener(new QuestionResultItemClickListener(this));

		// 错题
		mistakeList = new ArrayList();
		// 适配器链表
		items = new ArrayList();
		// 缓存数据
		int answered = 0;
		int corrected = 0;

		// 逐条判断
		for (Question question : (List<Question>) questions) {

			// Answers are keyed by question label, the same key the test screen uses when it
			// stores each answer record.
			if (answers.containsKey(question.getLabel())) {// 答题

				ExamProgress answer = (ExamProgress) answers.get(question.getLabel());
				items.add(new QuestionResultItem(this, question, answer));
				answered++;

				// Status 1 counts as correct and 2 as wrong; any other status is answered but
				// neither. For example, statuses 1, 2 and 0 give 3 answered, 1 correct and 1
				// mistake.
				if (answer.getStatus() == 1) {// 正确
												// 汇总答对题数

					corrected++;

				} else if (answer.getStatus() == 2) {// 错误
														// 记录数据

					QuestionState st = new QuestionState();
					st.setQuestionId(question.getQuestionId());
					st.setCourseId(question.getCourseId());
					st.setAnswer(answer.getAnswer());
					st.setQuestion(question);

					mistakeList.add(st);

				}

				// 有错题
				if (mistakeList.size() > 0) {
					// 显示错题保存按钮
					ViewGroup bottombar = (ViewGroup) findViewById(R.id.question_result_bottombar);
					// Shown as soon as the first wrong answer is recorded; nothing here hides it
					// again.
					bottombar.setVisibility(View.VISIBLE);
				}

			} else {// 未答题

				QuestionResultItem bi = new QuestionResultItem(this, question);
				items.add(bi);

			}

		}

		// 答题结果说明
		View headerView = View.inflate(this,
				R.layout.view_testresult_header2, null);

		TextView testresult_header_question = (TextView) headerView
				.findViewById(R.id.testresult_header_question);
		// The header texts are used as format strings, and each count fills an integer
		// placeholder, for example 12 answered.
		String question_rate_text = testresult_header_question.getText()
				.toString();
		question_rate_text = String.format(question_rate_text, answered);
		testresult_header_question.setText(question_rate_text);

		TextView testresult_header_correct = (TextView) headerView
				.findViewById(R.id.testresult_header_correct);
		String correct_rate_text = testresult_header_correct.getText()
				.toString();
		correct_rate_text = String.format(correct_rate_text, corrected);

		testresult_header_correct.setText(correct_rate_text);

		// 添加抬头
		listView.addHeaderView(headerView);

		// 列表适配器
		adapter = new ResultAdapter(this, this, items);
		// With the header added, list positions run one ahead of indexes in items.
		listView.setAdapter(adapter);

	}

	@Override
	public void onStart() {

		super.onStart();
		EasyTracker.getInstance().activityStart(this);

	}

	@Override
	public void onStop() {

		super.onStop();
		EasyTracker.getInstance().activityStop(this);

	}

}
