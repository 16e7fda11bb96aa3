/*
 * Opens the short-answer view's correction dialog through showCorrectDialog on every click.
 */
package net.privirex.exam10051.views;

import android.view.View;

final class ShortAnswerErrorListener implements
		View.OnClickListener {

	ShortAnswerErrorListener(FEShortAnswerView view) {
		this.view = view;
	}

	final FEShortAnswerView view;

	@Override
	public final void onClick(View v) {
		view.showCorrectDialog();
	}
}
