/*
 * Close button on the purchase screen: it finishes without setting a result, unlike activation's
 * code 1.
 */
package net.privirex.exam10051;

import android.view.View;

final class PurchaseCloseClickListener implements View.OnClickListener {
	final PurchaseActivity activity;
	
	PurchaseCloseClickListener(PurchaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
