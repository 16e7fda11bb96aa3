/*
 * Steps through a question list held in AppDataStore, one Question per screen, with the title
 * showing the position, such as "题库 (3 / 40)". showQuestion swaps the question view, removes and
 * re-requests the ad, and attaches QuestionInfoViewListener once the index is past AppConfig's
 * free question count for a course that isn't free. The static helpers startDataLoading and
 * showPurchaseDialog work on an activity passed to them. A child result of RESULT_FIRST_USER
 * triggers refreshQuestion, which redraws the analysis of oldQuestionView.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import com.google.analytics.tracking.android.EasyTracker;

import net.privirex.AdController;
import net.privirex.AppConfig;
import net.privirex.AccountCheckTask;
import net.privirex.SerialCache;
import net.privirex.exam10051.views.FEQuestionView;
import net.privirex.model.ChapterInfo;
import net.privirex.model.Question;

/**
 * 题集.答题界面
 */
public class QuestionInfoActivity extends Activity {


	/**
	 * Plain Question objects from AppDataStore, not section items, and index is a position in this
	 * list.
	 */
	List questions;
	Question currentQuestion;
	private FEQuestionView questionView;
	FEQuestionView oldQuestionView;
	int index;

	private ViewGroup adContainer, questionContainer;
	private ImageView prevButton, nextButton;
	private TextView titleText;

	ProgressDialog progressDialog;

	PopupWindow popup;
	NoteDialog noteDialog;
	private AdController adController;

	private boolean purchased;
	ChapterInfo course;

	// 截取前 100 个字符
	static String truncate(String s){
		// s must not be null. A string of 100 characters or fewer comes back unchanged, and one of
		// 150 characters is cut to its first 100.
		return s.length() > 100 ? s.substring(0, 100) : s;
	}


	@ Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_info);

		course = AppDataStore.getInstance().getBank();
		titleText = (TextView) findViewById(R.id.titlebar_text);

		ImageView backButton = (ImageView) findViewById(R.id.titlebar_back);
		backButton.setOnClickListener(new QuestionInfoCloseClickListener(this));

		prevButton = (ImageView) findViewById(R.id.question_info_prev);
		prevButton.setOnClickListener(new PrevQuestionInfoClickListener(this));
		nextButton = (ImageView) findViewById(R.id.question_info_next);
		nextButton.setOnClickListener(new QuestionInfoNextListener(this));

		ImageView noteButton = (ImageView) findViewById(R.id.bottombar_note);
		noteButton.setOnClickListener(new ShowNoteClickListener(this));

		adContainer=  (ViewGroup) findViewById(R.id.question_info_layout);
		questionContainer=  (ViewGroup) findViewById(R.id.question_info_layout2);
		adController = new AdController(this, adContainer);

		questions = AppDataStore.getInstance().getQuestions();
		Bundle extras= getIntent().getExtras();
		// Bundle.getInt returns 0 when the key is absent, so the list then opens at its first
		// question.
		index = extras.getInt("index");

		// Decided by the course id, so every question in a free course is ungated.
		purchased = AppConfig.getInstance().isFreeCourse(course.getCourseId());
		showQuestion();
	}

	@ Override
	protected void onDestroy() {
		if (progressDialog!=null && progressDialog.isShowing())
			progressDialog.dismiss();

		if (adController != null){
			adController.destroyAd();
		}
		super.onDestroy();
	}


	final void showQuestion(){
		// For example, index 2 of 40 questions shows "题库 (3 / 40)".
		titleText.setText(String.format("题库 (%d / %d)", index + 1, questions.size()));

		adController.removeAd();

		if (questionView != null){
			questionContainer.removeView(questionView);
		}

		currentQuestion = (Question)questions.get(index);
		questionView = FEQuestionView.create(currentQuestion, this);
		// The comparison is strict, so if getFreeQuestionNum returns 20, indexes 0..20 (21
		// questions) stay ungated and gating starts at index 21.
		if (!purchased && SerialCache.getInstance().checkAccess(course) !=0 && index > AppConfig.getInstance().getFreeQuestionNum()){
			questionView.setListener(new QuestionInfoViewListener(this));
		}
		questionContainer.addView(questionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		questionView.render();

		// Paired with removeAd above, so every question shown gets its own showAd call.
		adController.showAd(course);

	}

	final void refreshQuestion(){
		adController.removeAd();

		if (oldQuestionView != null)
			oldQuestionView.renderAnalysis();
	}

	/**
	 * Stores the cancelable dialog on the activity so onDestroy can dismiss it, then runs
	 * AccountCheckTask with a DialogDismissListener.
	 */
	static void startDataLoading(QuestionInfoActivity activity){
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("读取数据...");
		activity.progressDialog.setIndeterminate(true);
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();
		AccountCheckTask task = new AccountCheckTask(activity);
		task.setListener(new DialogDismissListener(activity));
		task.execute(0);
	}

	/**
	 * Has no title and can't be cancelled; the positive button goes to
	 * QuestionInfoPurchaseListener and the negative one to QuestionInfoCancelListener.
	 */
	static void showPurchaseDialog(QuestionInfoActivity activity){
		new AlertDialog.Builder(activity)
				.setMessage("此功能需要购买科目题库后才能使用，要购买吗？")
				.setCancelable(false).setPositiveButton("确定", new QuestionInfoPurchaseListener(activity))
				.setNegativeButton("取消", new QuestionInfoCancelListener(activity)).create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {

		// The requestCode is not checked, and any other result code is ignored.
		if (resultCode == Activity.RESULT_FIRST_USER)
			refreshQuestion();
	}


	@Override
	public void onStart() {
	  super.onStart();

	  // Paired with activityStop in onStop for analytics.
	  EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
	  super.onStop();

	  EasyTracker.getInstance().activityStop(this);
	}

}
