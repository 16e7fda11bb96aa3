/*
 * Click handler that closes PaperInfoActivity by calling finish on it.
 */
package net.privirex.exam10051;

import android.view.View;

final class PaperInfoCloseListener implements View.OnClickListener {
	final PaperInfoActivity activity;

	PaperInfoCloseListener(PaperInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
