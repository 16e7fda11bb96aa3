/*
 * Click handler that dismisses the result activity's popup window and then calls the static
 * clearPopup on that activity.
 */
package net.privirex.exam10051;

import android.view.View;

final class PopupDismissClickListener implements View.OnClickListener {
	final MistakeTestResultActivity activity;
	
	PopupDismissClickListener(MistakeTestResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.popupWindow.dismiss();
		MistakeTestResultActivity.clearPopup(activity);
	}
}
