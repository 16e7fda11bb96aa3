/*
 * Cancel-button handler for the exit dialog: it cancels the dialog and clears the activity's
 * reference to it.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class MainDialogCancelListener implements
		DialogInterface.OnClickListener {

	final MainActivity activity;

	MainDialogCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dlg, int which) {

		dlg.cancel();
		activity.exitDialog = null;

	}

}
