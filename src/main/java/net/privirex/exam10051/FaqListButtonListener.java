package net.privirex.exam10051;

import android.view.View;

final class FaqListButtonListener implements View.OnClickListener {

	final FaqListActivity activity;

	FaqListButtonListener(FaqListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		// popupWindow must be non-null here, because it is closed before clearPopup runs.
		activity.popupWindow.dismiss();

		FaqListActivity.clearPopup(activity);
		
	}
}
