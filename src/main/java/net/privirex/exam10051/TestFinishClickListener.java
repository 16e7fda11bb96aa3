/*
 * Finish button of the test screen: it closes PaperTestActivity without setting a result.
 */
package net.privirex.exam10051;

import android.view.View;

final class TestFinishClickListener implements View.OnClickListener {
	final PaperTestActivity activity;
	
	TestFinishClickListener(PaperTestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
