package net.privirex.exam10051;

import android.view.View;

final class ResultPopupDismissClickListener implements View.OnClickListener {
	final PaperResultActivity activity;
	
	ResultPopupDismissClickListener(PaperResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// Closes the question popup, then clears the activity's popup reference.
		activity.popup.dismiss();
		
		PaperResultActivity.clearPopup(activity);
	}
}
