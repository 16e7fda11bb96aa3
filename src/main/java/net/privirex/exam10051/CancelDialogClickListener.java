/*
 * Dialog button on the question screen that cancels the dialog, so any OnCancelListener runs, not
 * just a close.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final PaperQuestionActivity activity;
	
	CancelDialogClickListener(PaperQuestionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}
}
