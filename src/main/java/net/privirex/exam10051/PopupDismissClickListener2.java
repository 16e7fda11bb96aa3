package net.privirex.exam10051;

import android.view.View;

final class PopupDismissClickListener2 implements View.OnClickListener {
	final ShowQuestionNoClickListener parent;
	
	PopupDismissClickListener2(ShowQuestionNoClickListener activity) { this.parent = activity; }
	
	@Override
	public final void onClick(View view) {
		// Tapping the frame around the grid closes the number popup.
		parent.activity.popup.dismiss();
	}
}
