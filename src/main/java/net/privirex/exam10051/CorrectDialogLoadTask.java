/*
 * Sends an answer correction off the UI thread and hands the resulting Result to
 * CorrectDialog.handleSubmitResult on the UI thread.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.ExamService;
import net.privirex.Result;
import net.privirex.model.AnswerSubmission;

final class CorrectDialogLoadTask extends AsyncTask<AnswerSubmission,Integer,Result> {

	private CorrectDialog target;
	final CorrectDialog dialog;
	
	public CorrectDialogLoadTask(CorrectDialog dialog, CorrectDialog target) {
		this.dialog = dialog;
		this.target = target;
	}
	
	@Override
	protected Result doInBackground(AnswerSubmission... params) {
		// Only the first argument is sent, so execute needs at least one submission.
		return ExamService.getInstance().submitCorrection(params[0]);
	}
	
	@Override
	protected void onPostExecute(Result response) {
    	// The result goes to target, which the constructor takes separately from dialog.
    	CorrectDialog.handleSubmitResult(target, response);
	}

}
