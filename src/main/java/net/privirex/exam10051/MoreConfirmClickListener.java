/*
 * Dialog button handler that dismisses the dialog first and then starts the update download
 * through MoreActivity.startDownload.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class MoreConfirmClickListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;
	
	MoreConfirmClickListener(MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startDownload();
	}

}
