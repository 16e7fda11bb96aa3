/*
 * Shows or hides a FETrueFalseView's answer area, based on the toggle button's tag: "0" shows it
 * and any other tag hides it.
 */
package net.privirex.exam10051.views;

import android.view.View;

final class TrueFalseToggleListener implements
		View.OnClickListener {
	
	TrueFalseToggleListener(FETrueFalseView view) {
		this.view = view;
	}
	
	final FETrueFalseView view;

	@Override
	public final void onClick(View v) {
		if (view.toggleButton.getTag().equals("0")) {
			// With no QuestionActionListener the view renders its own analysis, which sets the tag
			// to "1"; otherwise the listener handles the request.
			if (view.listener == null) {
				// 重新渲染解析和明确答案
				view.renderAnalysis();
			} else {
				view.listener.onQuestionAction(view);
			}
		} else {
			// 隐藏解析和明确答案
			if (view.analysisView != null) {
				view.container.removeView(view.analysisView);
				view.analysisView = null;
			}
			if (view.correctAnswerView != null) {
				view.container.removeView(view.correctAnswerView);
				view.correctAnswerView = null;
			}
			if (view.correctionLayout != null) {
				view.container.removeView(view.correctionLayout);
				view.correctionLayout = null;
			}
			// Each view was removed and nulled above, so the next renderAnalysis adds fresh views
			// without duplicates.
			view.toggleButton.setTag("0");
			view.toggleButton.setText("显示答案");
		}
	}
}
