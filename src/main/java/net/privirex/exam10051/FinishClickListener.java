/*
 * Click handler on the paper list screen that closes it by finishing PaperListActivity.
 */
package net.privirex.exam10051;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final PaperListActivity activity;
	
	FinishClickListener(PaperListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
