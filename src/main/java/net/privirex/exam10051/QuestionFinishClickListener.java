/*
 * Finish button of the question screen: it closes PaperQuestionActivity and sets no result code.
 */
package net.privirex.exam10051;

import android.view.View;

final class QuestionFinishClickListener implements View.OnClickListener {
	final PaperQuestionActivity activity;
	
	QuestionFinishClickListener(PaperQuestionActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
