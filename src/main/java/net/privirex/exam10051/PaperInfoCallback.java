/*
 * Load callback for PaperInfoActivity that dismisses the progress dialog. It offers the purchase
 * dialog when SerialCache reports access -1 for the course, and otherwise starts the test.
 */
package net.privirex.exam10051;

import net.privirex.LoadListener;
import net.privirex.SerialCache;

final class PaperInfoCallback implements LoadListener {
	final PaperInfoActivity activity;

	PaperInfoCallback(PaperInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadFinished() {
		activity.progressDialog.dismiss();
		SerialCache cache = SerialCache.getInstance();
		if (cache.getAccess(activity.course) == -1)
			activity.showPurchaseDialog();
		else
			activity.startTest();
	}
}
