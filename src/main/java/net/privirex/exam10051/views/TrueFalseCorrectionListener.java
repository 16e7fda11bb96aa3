/*
 * Shows the true/false view's saved correction, reading the field at click time after
 * renderAnalysis has loaded it.
 */
package net.privirex.exam10051.views;

import android.view.View;

final class TrueFalseCorrectionListener implements
		View.OnClickListener {

	TrueFalseCorrectionListener(FETrueFalseView view) {
		this.view = view;
	}

	final FETrueFalseView view;

	@Override
	public final void onClick(View v) {
		view.showCorrectInfo(view.correction);
	}
}
