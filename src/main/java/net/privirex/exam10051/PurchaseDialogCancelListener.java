/*
 * Purchase dialog button handler that cancels the dialog, which dismisses it and fires any cancel
 * listener attached to it.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class PurchaseDialogCancelListener implements
		DialogInterface.OnClickListener {
	final PaperInfoActivity activity;

	PurchaseDialogCancelListener(PaperInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
