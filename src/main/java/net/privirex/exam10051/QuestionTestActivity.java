/*
 * One-question-at-a-time test over questions loaded for the current bank. onCreate starts a
 * TestTask behind a loading dialog, and onQuestionsLoaded stores the list in AppDataStore and
 * shows the first question. showQuestion saves the current view's answer record under its question
 * label before swapping in the view for index, then restores any record saved earlier for the new
 * question.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.HashMap;
import java.util.List;

import net.privirex.exam10051.views.FEQuestionView;

public class QuestionTestActivity extends Activity {

	// 布局
	private ViewGroup container;
	// 标题
	private TextView titleText;
	// 下一页
	private ImageView nextButton;
	// 上一页
	private ImageView prevButton;
	// 提交按钮
	Button viewResultButton;
	// 题库
	private net.privirex.model.ChapterInfo bank;
	// 当前题目 列表 答案
	net.privirex.model.Question currentQuestion;
	/**
	 * The same list object is stored in AppDataStore, which is where the result screen reads these
	 * questions.
	 */
	List questions;
	// 题目视图
	FEQuestionView questionView;
	// 当前题目索引
	int index;
	// 加载窗口
	ProgressDialog loadingDialog;

	// 答案记录
	HashMap answers;

	// 显示题目
	final void showQuestion() {

		// With 10 questions, index 0 disables previous and index 9 disables next.
		prevButton.setEnabled(index > 0);
		nextButton.setEnabled(index < questions.size() - 1);

		titleText.setText(String.format("测试 (%d / %d)", index + 1,
				this.questions.size()));

		// On the first call there is no view and nothing to save. Later calls must come after
		// index changes but before currentQuestion is reassigned, so the old answer goes under the
		// old label.
		if (questionView != null) {

			answers.put(currentQuestion.getLabel(),
					questionView.getAnswerRecord());

			container.removeView(questionView);

		}

		// 重置题目
		currentQuestion = (net.privirex.model.Question) questions.get(index);

		// 创建视图
		questionView = FEQuestionView.create(currentQuestion, this);
		container.addView(questionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		questionView.setMode(1);
		// Rendered before the saved record is applied; a question not yet visited gets null from
		// the map.
		questionView.render();

		// 记录
		questionView.setAnswerRecord((net.privirex.ExamProgress) answers
				.get(currentQuestion.getLabel()));

	}

	// 题目加载完成
	static void onQuestionsLoaded(QuestionTestActivity activity, net.privirex.Result result) {

		// The list is used as returned, so showQuestion needs at least one item at index 0.
		activity.questions = result.getItems();
		AppDataStore.getInstance().setQuestions(activity.questions);
		// A fresh map per load, so answers from an earlier test are not carried over.
		activity.answers = new HashMap();
		activity.showQuestion();
		activity.viewResultButton.setVisibility(View.VISIBLE);
		activity.loadingDialog.dismiss();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Code 1 from the next screen just closes this one; code 2 is passed up so the list screen
		// opens the mistake redo screen.
		if (resultCode == 1) {
			this.finish();
		} else if (resultCode == 2) {
			setResult(2);
			this.finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_question_test);

		bank = AppDataStore.getInstance().getBank();

		container = (ViewGroup) findViewById(R.id.question_test_layout);

		titleText = (TextView) findViewById(R.id.titlebar_text);
		titleText.setText("测试 ");

		ImageView back = (ImageView) findViewById(R.id.titlebar_back);
		back.setOnClickListener(new FinishTestListener(this));

		viewResultButton = (Button) findViewById(R.id.question_test_viewresult);
		viewResultButton.setOnClickListener(new SubmitTestListener(this));

		prevButton = (ImageView) findViewById(R.id.bottombar_prev);
		prevButton.setOnClickListener(new PreviousPageListener(this));

		nextButton = (ImageView) findViewById(R.id.bottombar_next);
		nextButton.setOnClickListener(new NextPageListener(this));

		// 创建加载窗口
		loadingDialog = new ProgressDialog(QuestionTestActivity.this);
		loadingDialog.setMessage("读取数据...");
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCancelable(true);
		loadingDialog.show();

		// 加载题目
		TestParams loadParams = new TestParams(this, bank.getCourseId());
		new TestTask(this, this).execute(new TestParams[] { loadParams });

	}

	@Override
	protected void onDestroy() {

		// Closed here if still showing, so leaving mid-load does not keep the dialog on a window
		// that is gone.
		if (null != loadingDialog && loadingDialog.isShowing()) {

			loadingDialog.dismiss();

		}

		super.onDestroy();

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
