/*
 * Opens the activation popup on the purchase screen. It closes any open popup and builds a new
 * ActivateDialog with ActivateSuccessCallback as its listener. It then wraps the dialog in a
 * full-screen focusable PopupWindow, wires the submit and cancel buttons, and shows it centred.
 * The nested listeners reach the activity through this object's parent field.
 */
package net.privirex.exam10051;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

final class ShowActivateClickListener implements View.OnClickListener {
	final PurchaseActivity parent;
	
	ShowActivateClickListener(PurchaseActivity parent) { this.parent = parent; }
	
	@Override
	public final void onClick(View view) {
		if(parent.popup != null) {
			parent.popup.dismiss();
		}
		parent.activateDialog = new ActivateDialog(parent);
		parent.activateDialog.setListener(new ActivateSuccessCallback(this));
		// The final true makes the popup focusable, so its inputs and buttons receive key and
		// touch input.
		parent.popup = new PopupWindow(parent.activateDialog, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
        Button submit = (Button) parent.activateDialog.findViewById(R.id.activate_submit);
        submit.setOnClickListener(new ActivateSubmitClickListener(this));
        Button cancel = (Button) parent.activateDialog.findViewById(R.id.activate_cancel);
        cancel.setOnClickListener(new ActivateCancelClickListener(this));
		parent.popup.showAtLocation(((ViewGroup) parent.findViewById(android.R.id.content)).getRootView(), Gravity.CENTER, 0, 0);
	}
}
