/*
 * Makes a tapped option the only selected item among the single-choice view's choiceItems.
 */
package net.privirex.exam10051.views;

import android.view.View;

import java.util.ArrayList;

final class SingleChoiceSelectListener implements
		View.OnClickListener {
	SingleChoiceSelectListener(FESingleChoiceView view) {
		this.view = view;
	}

	final FESingleChoiceView view;
	/**
	 * 用户选择该选项，更新选项状态为已选择
	 */
	@Override
	public final void onClick(View v) {
		FEChoiceItemView cv = (FEChoiceItemView) v;
		// 处理单项选择，需要清除其他的选择
		for (FEChoiceItemView ci : (ArrayList<FEChoiceItemView>) view.choiceItems) {
			// Compared by identity, so every item other than the tapped one is cleared before the
			// tapped one is selected.
			if (ci != cv) {
				ci.updateSelection(0);
			}
		}
		cv.updateSelection(1);
	}
}
