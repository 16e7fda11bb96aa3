package net.privirex.exam10051;

import android.view.View;

/**
 * Taps on the number popup's frame close the popup. The reference stays set, so the next open
 * dismisses it and replaces it.
 */
final class QuestionNoPopupDismissListener implements View.OnClickListener {
	final ShowQuestionNoClickListener parent;
	
	QuestionNoPopupDismissListener(ShowQuestionNoClickListener activity) { this.parent = activity; }
	
	@Override
	public final void onClick(View view) {
		parent.activity.popup.dismiss();
	}
}
