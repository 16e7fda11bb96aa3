/*
 * Buy online button: it opens BrowserActivity titled 在线购买 and loads the product's description as
 * the page URL.
 */
package net.privirex.exam10051;

import android.content.Intent;
import android.view.View;

final class BuyOnlineClickListener implements View.OnClickListener {
	final PurchaseActivity activity;
	
	BuyOnlineClickListener(PurchaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, BrowserActivity.class);
		intent.putExtra("title", "在线购买");
		// The URL comes from the description field, so the product must already be loaded or this
		// throws NullPointerException.
		intent.putExtra("url", activity.product.getDescription());
		activity.startActivity(intent);
	}
}
