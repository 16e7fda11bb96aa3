/*
 * Shows or hides a single-choice view's answer area, based on toggleButton's tag: "0" shows it and
 * any other tag hides it.
 */
package net.privirex.exam10051.views;

import android.view.View;

final class SingleChoiceToggleListener implements
		View.OnClickListener {

	SingleChoiceToggleListener(FESingleChoiceView view) {
		this.view = view;
	}

	final FESingleChoiceView view;

	@Override
	public final void onClick(View v) {
		if (view.toggleButton.getTag().equals("0")) {
			// With no QuestionActionListener the view renders its own analysis; otherwise the
			// listener decides what happens.
			if (view.listener == null) {
				// 重新渲染解析和明确答案
				view.renderAnalysis();
			} else {
				view.listener.onQuestionAction(view);
			}
		} else {
			// 隐藏解析和明确答案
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
			// Resetting the tag to "0" makes the next click show the answer area again.
			view.toggleButton.setTag("0");
			view.toggleButton.setText("显示答案");
		}
	}
}
