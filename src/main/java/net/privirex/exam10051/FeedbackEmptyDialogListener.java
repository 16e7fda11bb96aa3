/*
 * OK-button handler for the empty-feedback alert. It only dismisses the alert and leaves the typed
 * text and the screen as they are.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class FeedbackEmptyDialogListener implements
		DialogInterface.OnClickListener {

	final FeedbackSubmitListener parent;

	FeedbackEmptyDialogListener(FeedbackSubmitListener parent) {

		this.parent = parent;

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

	}
}
