/*
 * Close button of the result screen: it finishes with code 1, while redoing mistakes returns code
 * 2.
 */
package net.privirex.exam10051;

import android.view.View;

final class ResultCloseClickListener implements View.OnClickListener {
	final PaperResultActivity activity;
	
	ResultCloseClickListener(PaperResultActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		activity.setResult(1);
		activity.finish();
	}
}
