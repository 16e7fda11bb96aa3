package net.privirex.exam10051.views;

import android.view.View;

final class MultiChoiceCorrectionListener implements
		View.OnClickListener {
	MultiChoiceCorrectionListener(FEMultiChoiceView view) {
		this.view = view;
	}

	final FEMultiChoiceView view;

	/**
	 * Passes the view's correction, read at click time.
	 */
	@Override
	public final void onClick(View v) {
		// 显示我的纠错反馈内容
		view.showCorrectInfo(view.correction);
	}
}
