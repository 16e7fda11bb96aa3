/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the stored
 * ActivateDialog is never read.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class ActivateDialogDismissListener implements
		DialogInterface.OnClickListener {

	final ActivateDialog dialog;

	ActivateDialogDismissListener(ActivateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dlg, int which) {

		dlg.dismiss();

	}

}
