/*
 * Shows the outcome of a test. The stored questions are matched against the stored answers by
 * question label and turned into list rows under a header with the answered and correct counts.
 * Wrong answers are also copied into wrongQuestions. A row click goes through
 * ResultItemClickListener, and showQuestionInfo and clearPopup share the popupWindow field with
 * the popup's dismiss listener.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.privirex.ExamProgress;
import net.privirex.exam10051.views.FEQuestionView;
import net.privirex.model.Question;
import net.privirex.model.QuestionState;

public class MistakeTestResultActivity extends Activity {
	private ArrayList items;
	private MistakeResultAdapter adapter; 
	PopupWindow popupWindow;
	
	ArrayList wrongQuestions;
	
	// Builds a fresh popup that shows the given question in review mode
	static void showQuestionInfo(MistakeTestResultActivity activity, Question question) {
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
		}
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_question_info, null, false);
		activity.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		view.findViewById(R.id.dialog_frame).setOnClickListener(new PopupDismissClickListener(activity));
		ViewGroup container = (ViewGroup)view.findViewById(R.id.dialog_container);
		FEQuestionView questionView = FEQuestionView.create(question, activity);
		questionView.setMode(3);
		container.addView(questionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		questionView.render();
	}
	
	/**
	 * Only drops the reference, so the next showQuestionInfo has no old popup to dismiss.
	 */
	static void clearPopup(MistakeTestResultActivity activity) {
		activity.popupWindow = null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mistake_test_result);
		
		List qs = AppDataStore.getInstance().getResultList();
		// The answers are keyed by question label, the same key MistakeTestRedoActivity uses for
		// its own map.
		Map as = AppDataStore.getInstance().getAnswers();
		
		((Button)findViewById(R.id.titlebar_close)).setOnClickListener(new ResultDoneClickListener(this));
		((Button)findViewById(R.id.buttombar_mistake_redo)).setOnClickListener(new SaveMistakesClickListener(this));
		
		ListView lv = (ListView)findViewById(R.id.question_result_listview);
		lv.setOnItemClickListener(new ResultItemClickListener(this));
		
		items = new ArrayList();
		wrongQuestions = new ArrayList();
		
		// Example: with 5 questions, 3 of them answered and 2 of those with status 1, answered is
		// 3, correct is 2 and wrongQuestions holds 1 copy.
		int correct = 0, answered = 0;
		
		for (Iterator itQuestion = qs.iterator(); itQuestion.hasNext(); ) {
			QuestionState q  = (QuestionState)itQuestion.next();
			if (as.containsKey(q.getQuestion().getLabel())) {
				ExamProgress a = (ExamProgress)as.get(q.getQuestion().getLabel()); 
				
				items.add(new ResultItem(this, q, a));
				answered++;
				
				// Only status 1 counts as correct; any other status is treated as wrong.
				if (a.getStatus() == 1) correct++; 
				else {
					// A wrong answer gets a new QuestionState carrying the user's answer, so
					// the stored one is not changed.
					QuestionState wq = new QuestionState();
					wq.setQuestionId(q.getQuestionId());
					wq.setCourseId(q.getCourseId());
					wq.setAnswer(a.getAnswer());
					wq.setQuestion(q.getQuestion());
					
					wrongQuestions.add(wq);
				}
				
				// Checked inside the loop, so the bottom bar appears once the first wrong answer
				// is found and stays visible.
				if (wrongQuestions.size() > 0) {
					ViewGroup bottombar = (ViewGroup)findViewById(R.id.question_result_bottombar);
					bottombar.setVisibility(View.VISIBLE);
				}
				
			}
			else {
				// Unanswered questions get a row without an answer and are not counted.
				items.add(new ResultItem(this, q));
			}
		}
		
		View _header = View.inflate(this, R.layout.view_testresult_header2, null);
		
		TextView header = (TextView)_header.findViewById(R.id.testresult_header_question);
		// The layout's text is used as the format pattern, and the count fills its placeholder.
		header.setText(String.format(header.getText().toString(), answered));
		
		header = (TextView)_header.findViewById(R.id.testresult_header_correct);
		header.setText(String.format(header.getText().toString(), correct));

		// addHeaderView is called before setAdapter, an order that older Android versions require.
		lv.addHeaderView(_header);
		
		// Because of the header, each list position is one more than the row's index in items.
		adapter = new MistakeResultAdapter(this, this, items);
		lv.setAdapter(adapter);		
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
