/*
 * Runs a test over a paper, with all sections flattened into one question list and each question
 * shown in mode 1. Answers are kept in a map keyed by question label. Each time showQuestion moves
 * on, it saves the outgoing view's answer record under the old question's label, then restores any
 * stored record into the new view, so a revisited question shows its earlier answer. A child
 * returning RESULT_FIRST_USER closes this screen, and RESULT_FIRST_USER+1 is passed up to the
 * caller before it closes.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import com.google.analytics.tracking.android.EasyTracker;

import net.privirex.ExamProgress;
import net.privirex.exam10051.views.FEQuestionView;
import net.privirex.model.ExamPaper;
import net.privirex.model.QuestionResult;
import net.privirex.model.ResultSummary;

/**
 * 模拟测试答题界面 
 */
public class PaperTestActivity extends Activity {

	ArrayList questions;
	QuestionResult currentQuestion;
	FEQuestionView questionView;
	/**
	 * Nothing sets this in onCreate, so every test starts at index 0.
	 */
	int index;
	/**
	 * Label to ExamProgress. The answer to the question currently shown is only written when
	 * showQuestion leaves it, so it is not yet in the map.
	 */
	HashMap answers;

	private ImageView prevButton, nextButton;
	private TextView titleText;
	private ViewGroup container;
	private Button viewResultButton;
	PopupWindow popup;
	QuestionNoDialog questionNoDialog;

	ExamPaper paper;

	@ Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paper_test);

		container= (ViewGroup) findViewById(R.id.paper_test_layout);

		titleText = (TextView) findViewById(R.id.titlebar_text);
		titleText.setText("测试");

		ImageView backButton = (ImageView) findViewById(R.id.titlebar_back);
		backButton.setOnClickListener(new TestFinishClickListener(this));

		viewResultButton= (Button) findViewById(R.id.paper_test_viewresult);
		viewResultButton.setOnClickListener(new SubmitTestClickListener(this));

		prevButton = (ImageView) findViewById(R.id.bottombar_prev);
		prevButton.setOnClickListener(new PrevTestClickListener(this));

		nextButton = (ImageView) findViewById(R.id.bottombar_next);
		nextButton.setOnClickListener(new NextTestClickListener(this));

		Button buttonNo = (Button) findViewById(R.id.bottombar_question_no);
		buttonNo.setOnClickListener(new ShowTestNoClickListener(this));

		paper = AppDataStore.getInstance().getPaper();
		titleText.setText(paper.getTitle());
		questions = new ArrayList();
		Iterator i = paper.getSections().iterator();
		while (i.hasNext()){
			ResultSummary qs = (ResultSummary)i.next();
			questions.addAll(qs.getItems());
		}

		answers = new HashMap();
		// Needs paper, questions and answers all set above.
		showQuestion();
	}

	@ Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {

		// RESULT_FIRST_USER finishes only this screen, while RESULT_FIRST_USER+1 is also set as
		// this screen's own result, so it travels one level further up.
		if (resultCode == Activity.RESULT_FIRST_USER){
			finish();
		}else
			if (resultCode == Activity.RESULT_FIRST_USER + 1){
				setResult(Activity.RESULT_FIRST_USER + 1);
				finish();
			}
	}

	final void showQuestion(){

		prevButton.setEnabled(index > 0);
		nextButton.setEnabled(index < questions.size() - 1);
		// For example, index 4 of 50 questions shows "测试 (5 / 50)".
		titleText.setText(String.format("测试 (%d / %d)", index + 1, questions.size()));
		if (questionView != null){
			// Must run before currentQuestion is replaced, because the record is stored under the
			// outgoing question's label.
			answers.put(currentQuestion.getLabel(),  questionView.getAnswerRecord());
			container.removeView(questionView);
		}

		currentQuestion = (QuestionResult)questions.get(index);
		questionView = FEQuestionView.create(currentQuestion.getQuestion(), this);
		container.addView(questionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		questionView.setMode(1);
		questionView.render();
		// Comes after render. For a question not visited yet, the map returns null, so
		// setAnswerRecord receives null.
		questionView.setAnswerRecord( (ExamProgress)answers.get(currentQuestion.getLabel()));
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
