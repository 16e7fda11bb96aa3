/*
 * Cancel button of the activation popup: it dismisses the purchase screen's popup and nulls the
 * reference, which ShowActivateClickListener checks before dismissing again.
 */
package net.privirex.exam10051;

import android.view.View;

final class ActivateCancelClickListener implements View.OnClickListener {
	final ShowActivateClickListener parent;
	
	ActivateCancelClickListener(ShowActivateClickListener parent) { this.parent = parent; }
	
	@Override
	public final void onClick(View view) {
		parent.parent.popup.dismiss();
		parent.parent.popup = null;
	}
}
