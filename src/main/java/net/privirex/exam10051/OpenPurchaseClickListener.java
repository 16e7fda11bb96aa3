/*
 * Buy prompt button on the question screen: it closes the dialog and starts PurchaseActivity for a
 * result with request code 0. A successful activation ends that screen with code 1.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenPurchaseClickListener implements DialogInterface.OnClickListener {
	final PaperQuestionActivity activity;
	
	OpenPurchaseClickListener(PaperQuestionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		Intent intent = new Intent();
		intent.setClass(activity, PurchaseActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
