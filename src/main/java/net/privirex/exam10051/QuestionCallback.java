/*
 * Runs once question data has loaded. It hides the progress dialog, then asks SerialCache about
 * access to the course. Code 0 refreshes the question and any other code opens the purchase
 * dialog.
 */
package net.privirex.exam10051;

import net.privirex.LoadListener;
import net.privirex.SerialCache;

final class QuestionCallback implements LoadListener {
	final PaperQuestionActivity activity;
	
	QuestionCallback(PaperQuestionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onLoadFinished() {
		activity.progressDialog.dismiss();
		SerialCache cache = SerialCache.getInstance();
		int code = cache.checkAccess(activity.course);
		if(code == 0) {
			activity.refreshQuestion();
		} else {
			PaperQuestionActivity.showPurchaseDialog(activity);
		}
	}
}
