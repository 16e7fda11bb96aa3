/*
 * Dialog button that only dismisses the dialog; unlike cancel(), dismiss() does not invoke an
 * OnCancelListener.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final ActivateDialog dialog;
	
	DismissClickListener(ActivateDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
