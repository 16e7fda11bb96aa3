package net.privirex.exam10051;

import android.view.View;

final class ResultPopupDismissClickListener implements View.OnClickListener {
	final PaperResultActivity activity;
	
	ResultPopupDismissClickListener(PaperResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// Closes the question popup, then calls refreshQuestion on the activity.
		activity.popup.dismiss();
		
		activity.refreshQuestion();
	}
}
