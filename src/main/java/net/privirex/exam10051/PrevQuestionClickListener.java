/*
 * Click handler that steps MistakeTestRedoActivity back one question by decrementing currentIndex
 * and redrawing with showCurrentQuestion.
 */
package net.privirex.exam10051;

import android.view.View;

final class PrevQuestionClickListener implements View.OnClickListener {
	final MistakeTestRedoActivity activity;
	
	PrevQuestionClickListener(MistakeTestRedoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.currentIndex--;
		activity.showCurrentQuestion();
	}
}
