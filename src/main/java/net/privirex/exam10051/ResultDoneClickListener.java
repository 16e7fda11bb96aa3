/*
 * Click handler that finishes the mistake-test result screen with result code 1.
 * SaveMistakesClickListener uses code 2 when mistakes are saved.
 */
package net.privirex.exam10051;

import android.view.View;

final class ResultDoneClickListener implements View.OnClickListener {
	final MistakeTestResultActivity activity;
	
	ResultDoneClickListener(MistakeTestResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.setResult(1);
		activity.finish();
	}
}
