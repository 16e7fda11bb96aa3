/*
 * Dialog button handler that cancels the dialog. Unlike dismiss, this also fires any cancel
 * listener set on the dialog.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class MoreCancelClickListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	MoreCancelClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
