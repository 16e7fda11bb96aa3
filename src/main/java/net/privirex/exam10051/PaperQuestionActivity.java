/*
 * Shows a paper's questions one at a time for study, stepping through a single list built from
 * every section's items in section order. onCreate takes the bank and paper from AppDataStore,
 * wires the bar buttons, reads the start position from the "index" extra and calls showQuestion.
 * showQuestion swaps the question view, sets the prev/next state and removes and re-requests the
 * ad around each change. The static helpers startDataLoading and showPurchaseDialog act on an
 * activity passed to them. A started activity that returns RESULT_FIRST_USER makes refreshQuestion
 * redraw the analysis of oldQuestionView, if that field is set.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.analytics.tracking.android.EasyTracker;

import net.privirex.AccountCheckTask;
import net.privirex.AdController;
import net.privirex.AppConfig;
import net.privirex.SerialCache;
import net.privirex.exam10051.views.FEQuestionView;
import net.privirex.model.ChapterInfo;
import net.privirex.model.ExamPaper;
import net.privirex.model.Question;
import net.privirex.model.QuestionResult;
import net.privirex.model.ResultSummary;

/**
 * 学习模式答题界面
 */
public class PaperQuestionActivity extends Activity {

	/**
	 * Raw list of QuestionResult entries from all sections, and index is a position in it.
	 */
	List questions;
	private QuestionResult currentQuestion;
	private FEQuestionView questionView;
	FEQuestionView oldQuestionView;
	/**
	 * Must stay within 0..questions.size()-1, because showQuestion calls get(index) without a
	 * bounds check.
	 */
	int index;
	private ViewGroup adContainer;
	private ImageView prevButton, nextButton;
	private ViewGroup questionContainer;


	ChapterInfo course;
	ProgressDialog progressDialog;

	PopupWindow popup;
	QuestionNoDialog questionNoDialog;
	private AdController adController;

	/**
	 * True when AppConfig marks this paper's id as extra-free, and then no gating listener is ever
	 * attached in showQuestion.
	 */
	private boolean purchased;

	@ Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paper_question);

		course = AppDataStore.getInstance().getBank();

		TextView titleText = (TextView) findViewById(R.id.titlebar_text);

		ImageView backButton = (ImageView) findViewById(R.id.titlebar_back);
		backButton.setOnClickListener(new QuestionFinishClickListener(this));

		prevButton = (ImageView) findViewById(R.id.bottombar_prev);
		prevButton.setOnClickListener(new PaperPrevQuestionClickListener(this));
		nextButton = (ImageView) findViewById(R.id.bottombar_next);
		nextButton.setOnClickListener(new PaperNextQuestionClickListener(this));

		ExamPaper paper = AppDataStore.getInstance().getPaper();

		titleText.setText(paper.getTitle());

		Button buttonNo = (Button) findViewById(R.id.bottombar_question_no);
		buttonNo.setOnClickListener(new ShowQuestionNoClickListener(this));

		adContainer= (ViewGroup) findViewById(R.id.paper_question_layout);
		questionContainer = (ViewGroup) findViewById(R.id.paper_question_layout2);
		adController = new AdController(this, adContainer);

		// Flattening example: sections holding 30 and 20 items give 50 entries, so index 30 is the
		// first question of the second section.
		questions = new ArrayList();
		Iterator i = paper.getSections().iterator();
		while (i.hasNext()){
			ResultSummary qs = (ResultSummary)i.next();
			questions.addAll(qs.getItems());
		}

		Bundle extras= getIntent().getExtras();
		// Bundle.getInt returns 0 when the key is absent, so the paper then opens at its first
		// question.
		index = extras.getInt("index");

		purchased = AppConfig.getInstance().isExtraFree(paper.getId());
		// Must come last, since showQuestion uses the buttons, container, adController and
		// questions set above.
		showQuestion();
	}

	@ Override
	protected void onDestroy() {
		// Dismisses a dialog left open by startDataLoading before the window goes away.
		if (progressDialog!=null && progressDialog.isShowing())
			progressDialog.dismiss();
		if (adController != null){
			adController.destroyAd();
		}
		super.onDestroy();
	}


	final void showQuestion(){
		// With 50 questions, index 0 disables prev and index 49 disables next, so the buttons only
		// offer moves that stay in range.
		prevButton.setEnabled(index > 0);
		nextButton.setEnabled(index < questions.size() - 1);

		adController.removeAd();

		// Null on the first call, when there is no previous view to remove.
		if (questionView != null){
			questionContainer.removeView(questionView);
		}

		currentQuestion = (QuestionResult)questions.get(index);
		Question question = currentQuestion.getQuestion();
		questionView = FEQuestionView.create(question, this);
		// Gating applies only when the paper isn't purchased, the access check returns non-zero,
		// and index is 20 or more, so the first 20 questions (indexes 0..19) are never gated.
		if (!purchased && SerialCache.getInstance().checkAccess(course) !=0 && index > 19){
			questionView.setListener(new QuestionViewListener(this));
		}
		questionContainer.addView(questionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// Rendered after it is added to the container.
		questionView.render();

		// Paired with removeAd above, so every question shown gets a fresh showAd call for the
		// course.
		adController.showAd(course);

	}

	/**
	 * Removes the ad and redraws only the analysis of oldQuestionView, leaving index and
	 * questionView as they are.
	 */
	final void refreshQuestion(){
		adController.removeAd();

		if (oldQuestionView != null)
			oldQuestionView.renderAnalysis();
	}

	/**
	 * Stores the cancelable, indeterminate dialog on the activity so that onDestroy can dismiss
	 * it, then runs AccountCheckTask with a QuestionCallback as listener.
	 */
	static void startDataLoading(PaperQuestionActivity activity){
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("读取数据...");
		activity.progressDialog.setIndeterminate(true);
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();
		AccountCheckTask task = new AccountCheckTask(activity);
		task.setListener(new QuestionCallback(activity));
		task.execute(0);
	}

	/**
	 * Not cancelable, so the user has to choose: the positive button goes to
	 * OpenPurchaseClickListener and the negative one to CancelDialogClickListener.
	 */
	static void showPurchaseDialog(PaperQuestionActivity activity){
		new AlertDialog.Builder(activity).setTitle("提示")
				.setMessage("此功能需要购买科目题库后才能使用，要购买吗？")
				.setCancelable(false).setPositiveButton("确定", new OpenPurchaseClickListener(activity))
				.setNegativeButton("取消", new CancelDialogClickListener(activity)).create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {

		// The requestCode is not checked, and any result other than RESULT_FIRST_USER is ignored.
		if (resultCode == Activity.RESULT_FIRST_USER)
			refreshQuestion();
	}


	@Override
	public void onStart() {
	  super.onStart();

	  // Paired with activityStop in onStop so that analytics sees each visible period.
	  EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
	  super.onStop();

	  EasyTracker.getInstance().activityStop(this);
	}
}
