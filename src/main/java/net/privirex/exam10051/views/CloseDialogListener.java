/*
 * Dismisses the question view's popup on click and then sets the field to null; popup must be
 * non-null when clicked.
 */
package net.privirex.exam10051.views;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener {

	CloseDialogListener(FEQuestionView view) {
		this.view = view;
	}

	final FEQuestionView view;

	@Override
	public final void onClick(View v) {
		view.popup.dismiss();
		view.popup = null;
	}

}
