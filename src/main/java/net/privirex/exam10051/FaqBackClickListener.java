/*
 * Click handler for the back control, which finishes the FAQ list activity.
 */
package net.privirex.exam10051;

import android.view.View;

final class FaqBackClickListener implements View.OnClickListener {
	
	final FaqListActivity activity;
	
	FaqBackClickListener(FaqListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
