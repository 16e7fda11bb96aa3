/*
 * Purchase dialog button handler that dismisses the dialog and opens PurchaseActivity with request
 * code 0. PaperInfoActivity receives the outcome when PurchaseActivity returns.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;
import android.content.Intent;

final class PurchaseDialogConfirmListener implements
		DialogInterface.OnClickListener {
	final PaperInfoActivity activity;

	PurchaseDialogConfirmListener(PaperInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(activity, PurchaseActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
