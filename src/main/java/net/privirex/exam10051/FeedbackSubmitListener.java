/*
 * Submit handler for feedback. Non-empty text goes to a FeedbackSubmitTask behind a progress
 * dialog stored on the activity; empty text brings up an alert instead.
 */
package net.privirex.exam10051;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

final class FeedbackSubmitListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		String text = activity.feedbackEditor.getText().toString();

		// Only the exact empty string counts as empty, so text made only of spaces is still sent.
		if (!text.equals("")) {

			activity.feedbackEditor.clearFocus();

			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage("提交反馈...");
			activity.progressDialog.setIndeterminate(true);
			// Cancelable, so the user can close the wait dialog; closing it does not stop the
			// task.
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.show();

			new FeedbackSubmitTask(activity, activity).execute(new String[] { text });

		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("请输入内容。").setCancelable(false)
					.setPositiveButton("确定", new FeedbackEmptyDialogListener(this));

			AlertDialog alert = builder.create();
			alert.show();

		}

	}

}
