/*
 * Opens the multiple-choice view's correction dialog through showCorrectDialog on every click.
 */
package net.privirex.exam10051.views;

import android.view.View;

final class ReportErrorListener implements
		View.OnClickListener {
	ReportErrorListener(FEMultiChoiceView view) {
		this.view = view;
	}

	final FEMultiChoiceView view;
	/**
	 * 显示纠错对话框
	 */
	@Override
	public final void onClick(View v) {
		view.showCorrectDialog();
	}
}
