/*
 * Button handler that only dismisses the clicked dialog, through the DialogInterface it is given.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class CorrectDialogOkListener implements DialogInterface.OnClickListener {
	
	final CorrectDialog dialog;
	
	CorrectDialogOkListener(CorrectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int id) {
		dialogInterface.dismiss();
	}

}
