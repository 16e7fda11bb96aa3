/*
 * Opens the true/false view's correction dialog through showCorrectDialog on every click.
 */
package net.privirex.exam10051.views;

import android.view.View;

final class TrueFalseErrorListener implements
		View.OnClickListener {
	TrueFalseErrorListener(FETrueFalseView view) {
		this.view = view;
	}

	final FETrueFalseView view;

	@Override
	public final void onClick(View v) {
		view.showCorrectDialog();
	}
}
