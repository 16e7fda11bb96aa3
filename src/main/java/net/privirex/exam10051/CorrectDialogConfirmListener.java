/*
 * Confirm button handler. It dismisses the dialog first and then calls onConfirm on the
 * CorrectDialog's listener, if one is set.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class CorrectDialogConfirmListener implements DialogInterface.OnClickListener {
	
	final CorrectDialog dialog;
	
	CorrectDialogConfirmListener(CorrectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int id) {
		dialogInterface.dismiss();
		// The listener is optional. Without one, the click only closes the dialog.
		if (dialog.listener != null) {
			dialog.listener.onConfirm();
		}
	}

}
