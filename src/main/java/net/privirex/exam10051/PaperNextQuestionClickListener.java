/*
 * Next button of the question screen: it adds one to the activity's index, then redraws through
 * showQuestion.
 */
package net.privirex.exam10051;

import android.view.View;

final class PaperNextQuestionClickListener implements View.OnClickListener {
	final PaperQuestionActivity activity;
	
	PaperNextQuestionClickListener(PaperQuestionActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		activity.index += 1;
		activity.showQuestion();
	}
}
