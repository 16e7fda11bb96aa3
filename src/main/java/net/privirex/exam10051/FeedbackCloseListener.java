/*
 * Click handler that closes the feedback screen by finishing its FeedbackActivity.
 */
package net.privirex.exam10051;

import android.view.View;

final class FeedbackCloseListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackCloseListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		activity.finish();
		
	}

}
