/*
 * Forwards a click to the question view by calling submit on its correctDialog.
 */
package net.privirex.exam10051.views;

import android.view.View;

final class CallbackClickListener implements View.OnClickListener {

	CallbackClickListener(FEQuestionView view) {
		this.view = view;
	}

	final FEQuestionView view;
	@Override
	public final void onClick(View v) {
		view.correctDialog.submit();
	}
}
