package net.privirex.exam10051.views;

import android.view.View;

final class ShortAnswerCorrectionListener implements
		View.OnClickListener {

	ShortAnswerCorrectionListener(FEShortAnswerView view) {
		this.view = view;
	}

	final FEShortAnswerView view;

	@Override
	public final void onClick(View v) {
		// Passes the view's correction, read at click time.
		view.showCorrectInfo(view.correction);
	}
}
