/*
 * Steps through the stored result questions one at a time in a question view, keeping the user's
 * answers in a map keyed by question label. The prev, next and submit listeners drive
 * showCurrentQuestion and the rest of the flow. A child screen's result code decides whether this
 * screen closes and whether the code is passed on to its caller.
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

import java.util.HashMap;
import java.util.List;

import net.privirex.ExamProgress;
import net.privirex.exam10051.views.FEQuestionView;
import net.privirex.model.ChapterInfo;
import net.privirex.model.QuestionState;

public class MistakeTestRedoActivity extends Activity {
	private TextView titleText;
	private ViewGroup questionLayout;
	
	int currentIndex;
	private ProgressDialog progressDialog;
	private ImageView prevButton, nextButton;
	private Button viewResultButton;
	private ChapterInfo questionSet;
	private List questions;
	
	HashMap answers;
	
	FEQuestionView questionView;
	QuestionState currentQuestion;
	
	/**
	 * Saves the outgoing view's answer before building a new view for the question at currentIndex
	 * and restoring any saved answer. With 5 questions and currentIndex 0, prev is disabled, next
	 * is enabled and the title shows 1 / 5. At index 4, next is disabled.
	 */
	final void showCurrentQuestion() {
		prevButton.setEnabled(currentIndex > 0);
		nextButton.setEnabled(currentIndex < questions.size() - 1);
		
		titleText.setText(String.format("测试 (%d / %d)", currentIndex + 1, questions.size()));
		// On the first call there is no view yet, so nothing is saved.
		if (questionView != null) {
			answers.put(currentQuestion.getQuestion().getLabel(), questionView.getAnswerRecord());
			questionLayout.removeView(questionView);
		}
    	
		currentQuestion = (QuestionState)questions.get(currentIndex);
		questionView = FEQuestionView.create(currentQuestion.getQuestion(), this);
		questionLayout.addView(questionView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		
		// The answer is restored only after render. On a first visit the map has no entry, so null
		// is passed.
		questionView.setMode(1);
		questionView.render();
		questionView.setAnswerRecord((ExamProgress)answers.get(currentQuestion.getQuestion().getLabel()));
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 just closes this screen. Code 2 closes it and passes 2 on to the caller. Any
		// other code leaves it open.
		if (resultCode == 1) {
			this.finish();
		}
		else if (resultCode == 2) {
			this.setResult(2);
			this.finish();
		}		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mistake_test_redo);
		
		questionSet = AppDataStore.getInstance().getBank();
		
		questionLayout = (ViewGroup)findViewById(R.id.question_test_layout);		
		titleText = (TextView)findViewById(R.id.titlebar_text);
		titleText.setText("测试 ");
		
		((ImageView)findViewById(R.id.titlebar_back)).setOnClickListener(new FinishOnClickListener(this));
		
		viewResultButton = (Button)findViewById(R.id.question_test_viewresult);
		viewResultButton.setOnClickListener(new SubmitResultClickListener(this));
		
		prevButton = (ImageView)findViewById(R.id.bottombar_prev);
		prevButton.setOnClickListener(new PrevQuestionClickListener(this));
		
		nextButton = (ImageView)findViewById(R.id.bottombar_next);
		nextButton.setOnClickListener(new NextQuestionClickListener(this));
		
    	// The dialog is shown and dismissed within this same method.
    	progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("读取数据...");
		progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
        
        // The list must hold at least one question, because showCurrentQuestion reads index 0
        // (currentIndex starts at 0).
        questions = AppDataStore.getInstance().getResultList();
        // Keyed by question label; filled as the user moves away from each question.
        answers = new HashMap();
        
        showCurrentQuestion();
        
        // The result button is made visible only after the first question is shown.
        viewResultButton.setVisibility(View.VISIBLE);
    	progressDialog.dismiss();
	}
	
	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStop(this);
	}	
}
