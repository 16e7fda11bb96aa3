/*
 * Feedback form with a text editor and a submit button. FeedbackSubmitListener handles the button
 * click, and FeedbackCloseListener handles the back icon. onFeedbackSubmitted closes the progress
 * dialog, shows a thank-you toast and finishes the screen.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class FeedbackActivity extends Activity {
	EditText feedbackEditor;
	ProgressDialog progressDialog;
	
	// Closes the progress dialog, thanks the user and leaves the screen
	static void onFeedbackSubmitted(FeedbackActivity activity) {
		// This class never assigns progressDialog, so it must be set before this method runs.
		activity.progressDialog.dismiss();
		Toast.makeText(activity, "已提交，感谢您的反馈", Toast.LENGTH_SHORT).show();
		// finish comes after the toast, so the message still appears once the screen closes.
		activity.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		
		((ImageView)findViewById(R.id.titlebar_back)).setOnClickListener(new FeedbackCloseListener(this));
		
		feedbackEditor = (EditText)findViewById(R.id.feedback_editor);
		
		((Button)findViewById(R.id.feedback_submit)).setOnClickListener(new FeedbackSubmitListener(this));
	}
	
	@Override
	protected void onDestroy() {
		// progressDialog exists only once something has assigned it, so it can be null here.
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
