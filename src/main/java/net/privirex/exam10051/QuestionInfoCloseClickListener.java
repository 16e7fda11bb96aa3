/*
 * Close button of the question info screen: it finishes QuestionInfoActivity and sets no result.
 */
package net.privirex.exam10051;

import android.view.View;

final class QuestionInfoCloseClickListener implements View.OnClickListener {
	final QuestionInfoActivity activity;
	
	QuestionInfoCloseClickListener(QuestionInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
