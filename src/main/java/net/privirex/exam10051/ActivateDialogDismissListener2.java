/*
 * Dialog button handler that closes the clicked dialog by calling dismiss on the DialogInterface
 * the framework passes to onClick.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class ActivateDialogDismissListener2 implements
		DialogInterface.OnClickListener {
	final ActivateDialog dialog;

	ActivateDialogDismissListener2(ActivateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog2, int id) {
		dialog2.dismiss();
	}
}
