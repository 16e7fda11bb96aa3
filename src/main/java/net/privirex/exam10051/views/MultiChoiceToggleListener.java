/*
 * Shows or hides a multiple-choice view's answer area, based on answerButton's tag: "0" shows it
 * and any other tag hides it.
 */
package net.privirex.exam10051.views;

import android.view.View;

final class MultiChoiceToggleListener implements
		View.OnClickListener {

	MultiChoiceToggleListener(FEMultiChoiceView view) {
		this.view = view;
	}

	final FEMultiChoiceView view;

	@Override
	public final void onClick(View v) {
		if (view.answerButton.getTag().equals("0")) {
			// With no QuestionActionListener the view renders its own analysis; otherwise the
			// listener handles the request.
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
			if (view.referenceView != null) {
				view.container.removeView(view.referenceView);
				view.referenceView = null;
			}
			if (view.correctionLayout != null) {
				view.container.removeView(view.correctionLayout);
				view.correctionLayout = null;
			}
			// Resetting the tag to "0" makes the next click show the answer area again.
			view.answerButton.setTag("0");
			view.answerButton.setText("显示答案");
		}
	}
}
