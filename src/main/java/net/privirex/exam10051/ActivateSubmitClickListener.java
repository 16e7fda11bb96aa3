/*
 * Submit button of the activation popup: it passes the purchase screen's product code to the
 * ActivateDialog that ShowActivateClickListener built.
 */
package net.privirex.exam10051;

import android.view.View;

final class ActivateSubmitClickListener implements View.OnClickListener {
	final ShowActivateClickListener parent;
	
	ActivateSubmitClickListener(ShowActivateClickListener parent) { this.parent = parent; }
	
	@Override
	public final void onClick(View view) {
		parent.parent.activateDialog.activate(parent.parent.productCode);
	}
}
