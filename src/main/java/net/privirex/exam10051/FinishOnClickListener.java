/*
 * Click handler that closes the MistakeTestRedoActivity it was built with by calling finish on it.
 */
package net.privirex.exam10051;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
	final MistakeTestRedoActivity activity;

	FinishOnClickListener(MistakeTestRedoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
