/*
 * Listener set on the ActivateDialog: it closes the activation popup, then finishes the purchase
 * screen with result code 1 for the activity that started it.
 */
package net.privirex.exam10051;

final class ActivateSuccessCallback implements VoidCallback {
	final ShowActivateClickListener parent;
	
	ActivateSuccessCallback(ShowActivateClickListener parent) { this.parent = parent; }
	
	@Override
	public final void invoke() {
		parent.parent.popup.dismiss();
		parent.parent.popup = null;
		parent.parent.setResult(1);
		parent.parent.finish();
	}
}
