/*
 * Shows or hides a short-answer view's reference area, based on toggleButton's tag: "0" shows it
 * and any other tag hides it.
 */
package net.privirex.exam10051.views;

import android.view.View;

final class ShortAnswerToggleListener implements
		View.OnClickListener {

	ShortAnswerToggleListener(FEShortAnswerView view) {
		this.view = view;
	}

	final FEShortAnswerView view;

	@Override
	public final void onClick(View v) {
		// 显示答案
		if (view.toggleButton.getTag().equals("0")) {
			// With no QuestionActionListener the view renders its own analysis; otherwise the
			// listener decides what happens.
			if (view.listener == null) {
				// 显示解析/参考答案
				view.renderAnalysis();
			} else {
				view.listener.onQuestionAction(view);
			}
		} else {
			// 隐藏参考答案
			if (view.explainView != null) {
				view.container.removeView(view.explainView);
				view.explainView = null;
			}
			if (view.referenceView != null) {
				view.container.removeView(view.referenceView);
				view.referenceView = null;
			}
			if (view.correctLayout != null) {
				view.container.removeView(view.correctLayout);
				view.correctLayout = null;
			}
			// Resetting the tag to "0" makes the next click show the reference area again.
			view.toggleButton.setTag("0");
			view.toggleButton.setText("显示答案");
		}
	}
}
