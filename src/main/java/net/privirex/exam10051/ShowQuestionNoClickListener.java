/*
 * Opens the question number grid over the question screen. The QuestionNoDialog is built and wired
 * on first use and then kept on the activity, so its question list is fixed from then on. Each tap
 * dismisses any earlier popup and wraps the same dialog in a new full-screen focusable
 * PopupWindow.
 */
package net.privirex.exam10051;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

final class ShowQuestionNoClickListener implements View.OnClickListener {
	final PaperQuestionActivity activity;
	
	ShowQuestionNoClickListener(PaperQuestionActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		if(activity.popup != null) {
			activity.popup.dismiss();
		}
		if(activity.questionNoDialog == null) {
			activity.questionNoDialog = new QuestionNoDialog(activity);
			activity.questionNoDialog.setQuestionList(activity.questions);
			activity.questionNoDialog.getGridView().setOnItemClickListener(new QuestionNoItemClickListener(this));
	    	View popupview = activity.questionNoDialog.findViewById(R.id.dialog_frame);
	        popupview.setOnClickListener(new QuestionNoPopupDismissListener(this));
		}
		
		// The new window wraps the same dialog view that the dismissed popup held.
		activity.popup = new PopupWindow(activity.questionNoDialog, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
        activity.popup.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getRootView(), Gravity.CENTER, 0, 0);
	}
}
