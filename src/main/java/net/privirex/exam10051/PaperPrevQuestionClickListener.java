/*
 * Previous button of the question screen: it subtracts one from the activity's index, then redraws
 * through showQuestion.
 */
package net.privirex.exam10051;

import android.view.View;

final class PaperPrevQuestionClickListener implements View.OnClickListener {
	final PaperQuestionActivity activity;
	
	PaperPrevQuestionClickListener(PaperQuestionActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		activity.index -= 1;
		activity.showQuestion();
	}
}
