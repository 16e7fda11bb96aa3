/*
 * Button handler that closes the clicked dialog through the DialogInterface it receives, without
 * touching the stored CorrectDialog.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class CorrectDialogDismissListener implements DialogInterface.OnClickListener {
	
	final CorrectDialog dialog;
	
	CorrectDialogDismissListener(CorrectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
	}

}
