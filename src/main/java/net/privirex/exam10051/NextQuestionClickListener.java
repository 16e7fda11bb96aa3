/*
 * Click handler that moves MistakeTestRedoActivity to the next question by incrementing
 * currentIndex, then redrawing with showCurrentQuestion.
 */
package net.privirex.exam10051;

import android.view.View;

final class NextQuestionClickListener implements View.OnClickListener {
	final MistakeTestRedoActivity activity;
	
	NextQuestionClickListener(MistakeTestRedoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.currentIndex++;
		activity.showCurrentQuestion();
	}
}
