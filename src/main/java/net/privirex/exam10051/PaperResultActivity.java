/*
 * Builds the result list for a finished paper: a title row for each section, followed by one row
 * per question. A question whose label is in the answer map gets a row carrying its ExamProgress,
 * and an answer with status 2 is also copied into mistakes as a QuestionState. The bottom bar
 * holding the redo button becomes visible once there is at least one mistake. A header showing the
 * title, question count and correct count is added before the adapter. showQuestionInfo builds a
 * full-screen popup holding one question view, and clearPopup drops the stored reference.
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
import java.util.Map;

import com.google.analytics.tracking.android.EasyTracker;

import net.privirex.ExamProgress;
import net.privirex.exam10051.views.FEQuestionView;
import net.privirex.model.DownloadProgress;
import net.privirex.model.ExamPaper;
import net.privirex.model.Question;
import net.privirex.model.QuestionResult;
import net.privirex.model.QuestionState;
import net.privirex.model.ResultSummary;

/**
 * 测试结果界面
 */
public class PaperResultActivity extends Activity {

	/**
	 * Section title rows and question rows, mixed in display order, which the adapter reads by
	 * position.
	 */
	private ArrayList items;
	private ResultListAdapter adapter;
	private ListView listView;

	private DownloadProgress paperResult;
	/**
	 * QuestionState records for answers with status 2, kept in paper order.
	 */
	ArrayList mistakes;
	PopupWindow popup;

	@ Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paper_result);

		Button backButton = (Button) findViewById(R.id.titlebar_close);
		backButton.setOnClickListener(new ResultCloseClickListener(this));

		Button redoButton = (Button) findViewById(R.id.buttombar_mistake_redo);
		redoButton.setOnClickListener(new RedoMistakesClickListener(this));

		listView = (ListView) findViewById(R.id.paper_result_listview);
		listView.setOnItemClickListener(new PaperResultItemClickListener(this));

		ExamPaper paper = AppDataStore.getInstance().getPaper();
		
		paperResult = AppDataStore.getInstance().getPaperResult();
		// Keyed by question label, with ExamProgress values.
		Map extras = paperResult.getAnswers();
		mistakes = new ArrayList();
		items = new ArrayList();

		Iterator i = paper.getSections().iterator();
		while (i.hasNext()){
			ResultSummary qs = (ResultSummary)i.next();
			items.add(new PaperResultItem(this, qs.getSectionTitle()));
			Iterator j = qs.getItems().iterator();
			while (j.hasNext()){
				QuestionResult question = (QuestionResult)j.next();
				// A question missing from the map gets the three-argument row, which has no
				// ExamProgress.
				if (extras.containsKey(question.getLabel())){
					ExamProgress s = (ExamProgress)extras.get(question.getLabel());
					items.add(new PaperResultItem(this, getViewType(question.getQuestion()), question, s));
					
					// Only status 2 becomes a mistake, and answers with any other status are only
					// listed.
					if (s.getStatus() == 2){
						QuestionState mistake = new QuestionState();
						mistake.setQuestionId(question.getQuestion().getQuestionId());
						mistake.setCourseId(question.getQuestion().getCourseId());
						mistake.setAnswer(s.getAnswer());
						mistake.setQuestion(question.getQuestion());

						mistakes.add(mistake);	
					}
					// Checked after every answered question inside the loop, so the bar appears as
					// soon as the first mistake is found, and nothing here hides it again.
					if (mistakes.size() > 0){
						ViewGroup bar = (ViewGroup)findViewById(R.id.paper_result_bottombar);
						bar.setVisibility(View.VISIBLE);
					}
				}else{
					items.add(new PaperResultItem(this, getViewType(question.getQuestion()), question));
				}
			}
		}


		ListView list = listView;
		View view = View.inflate(this, R.layout.view_testresult_header, null);

		TextView title = (TextView)view.findViewById(R.id.testresult_header_title);
		title.setText(paperResult.getPaperTitle());

		TextView question = (TextView)view.findViewById(R.id.testresult_header_question);
		// The layout's own text is used as the format pattern, so it must hold a placeholder for
		// the count; for example, a pattern "共%d题" with 50 questions becomes "共50题".
		question.setText(String.format(question.getText().toString(), paperResult.getQuestionCount()));

		TextView score = (TextView)view.findViewById(R.id.testresult_header_correct);
		score.setText(String.format(score.getText().toString(), paperResult.getCorrectCount()));

		// Added before setAdapter, which older ListView versions require, and the header takes
		// list position 0, so item positions passed to the click listener are shifted by one.
		list.addHeaderView(view);

		adapter = new ResultListAdapter(PaperResultActivity.this, this, items);

		listView.setAdapter(adapter);
	}

	/**
	 * Dismisses any earlier popup first, so at most one stays referenced, then builds a focusable
	 * full-screen popup whose frame tap goes to ResultPopupDismissClickListener.
	 */
	static void showQuestionInfo(PaperResultActivity activity, Question question){
		if (activity.popup != null)
			activity.popup.dismiss();
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_question_info, null, false);
		activity.popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		view.findViewById(R.id.dialog_frame).setOnClickListener(new ResultPopupDismissClickListener(activity));
		ViewGroup container = (ViewGroup)view.findViewById(R.id.dialog_container);
		FEQuestionView questionView = FEQuestionView.create(question, activity);
		questionView.setMode(3);
		container.addView(questionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		questionView.render();
	}

	/**
	 * Only forgets the reference and does not dismiss, so the next showQuestionInfo won't call
	 * dismiss on it.
	 */
	static void clearPopup(PaperResultActivity activity){
		activity.popup = null;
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

	/**
	 * Maps question types 1, 2 and 3 to row type 1, type 4 to 2 and type 5 to 3, and any other
	 * type to 0; for example, type 2 gives row type 1.
	 */
	private static int getViewType(Question q) {
		int result = 0;
		switch (q.getType()){
		case 1:
		case 2:
		case 3:
			result = 1;
			break;
		case 4:
			result = 2;
			break;
		case 5:
			result = 3;
			break;
		default:
			break;
		}
		return result;
	}
}
