/*
 * Start button handler that begins the test when SerialCache.checkAccess returns 0 for the course
 * and otherwise hands off to checkAccount.
 */
package net.privirex.exam10051;

import android.view.View;

import net.privirex.SerialCache;

final class PaperStartListener implements View.OnClickListener {
	final PaperInfoActivity activity;

	PaperStartListener(PaperInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (SerialCache.getInstance().checkAccess(activity.course) == 0) {
			activity.startTest();
		} else {
			activity.checkAccount();
		}
	}

}
