package net.privirex.exam10051.views;

import android.view.View;

final class SingleChoiceCorrectionListener implements
		View.OnClickListener {

	SingleChoiceCorrectionListener(FESingleChoiceView view) {
		this.view = view;
	}

	final FESingleChoiceView view;
	/**
	 * 显示我的纠错反馈内容
	 */
	@Override
	public final void onClick(View v) {
		// Passes the view's correction, read at click time.
		view.showCorrectInfo(view.correction);
	}
}
