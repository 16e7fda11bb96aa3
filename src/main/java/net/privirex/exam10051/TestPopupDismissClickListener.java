package net.privirex.exam10051;

import android.view.View;

/**
 * Taps on the test number popup's frame dismiss it; the reference is left set.
 */
final class TestPopupDismissClickListener implements View.OnClickListener {
	final ShowTestNoClickListener parent;
	
	TestPopupDismissClickListener(ShowTestNoClickListener parent) { this.parent = parent; }
	
	@Override
	public final void onClick(View view) {
		parent.activity.popup.dismiss();
	}
}
