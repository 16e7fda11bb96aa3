/*
 * Confirm-button handler for the exit dialog: it clears the activity's dialog reference, then
 * finishes the activity.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class MainExitConfirmListener implements
		DialogInterface.OnClickListener {

	final MainActivity activity;

	MainExitConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dlg, int which) {

		activity.exitDialog = null;
		activity.finish();

	}

}
