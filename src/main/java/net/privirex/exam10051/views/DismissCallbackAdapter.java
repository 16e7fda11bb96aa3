/*
 * Adapts the correction dialog's confirm callback to dismiss the question view's popup, then sets
 * that field to null.
 */
package net.privirex.exam10051.views;

import net.privirex.exam10051.CorrectDialogCallback;

final class DismissCallbackAdapter implements CorrectDialogCallback {
	DismissCallbackAdapter(FEQuestionView view) {
		this.view = view;
	}

	final FEQuestionView view;

	@Override
	public final void onConfirm() {
		view.popup.dismiss();
		view.popup = null;
	}
}
