/*
 * Opens the single-choice view's correction dialog by calling showCorrectDialog whenever the
 * attached view is clicked.
 */
package net.privirex.exam10051.views;

import android.view.View;

final class SingleChoiceErrorListener implements
		View.OnClickListener {
	SingleChoiceErrorListener(FESingleChoiceView view) {
		this.view = view;
	}

	final FESingleChoiceView view;
	/**
	 * 显示纠错对话框
	 */
	@Override
	public final void onClick(View v) {
		view.showCorrectDialog();
	}
}
