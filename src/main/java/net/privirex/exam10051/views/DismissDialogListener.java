/*
 * Click handler that dismisses the question view's popup and clears the field to null afterwards.
 */
package net.privirex.exam10051.views;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	DismissDialogListener(FEQuestionView view) {
		this.view = view;
	}

	final FEQuestionView view;

	@Override
	public final void onClick(View v) {
		view.popup.dismiss();
		view.popup = null;
	}
}
