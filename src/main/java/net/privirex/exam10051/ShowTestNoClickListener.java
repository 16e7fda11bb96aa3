/*
 * Opens the number grid popup on the test screen. The QuestionNoDialog is built and wired with the
 * test-side listeners only once. Each open dismisses any earlier popup, shows a new full-screen
 * focusable window, and then marks the current index and the labels already answered.
 */
package net.privirex.exam10051;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

final class ShowTestNoClickListener implements View.OnClickListener {
	final PaperTestActivity activity;
	
	ShowTestNoClickListener(PaperTestActivity activity) {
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
			activity.questionNoDialog.getGridView().setOnItemClickListener(new TestNoItemClickListener(this));
	    	View popupview = activity.questionNoDialog.findViewById(R.id.dialog_frame);
	        popupview.setOnClickListener(new TestPopupDismissClickListener(this));
		}
		
		activity.popup = new PopupWindow(activity.questionNoDialog, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
        activity.popup.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getRootView(), Gravity.CENTER, 0, 0);
        // This runs on every open, not only at creation, so the marks follow answers given since
        // the dialog was built.
        activity.questionNoDialog.showInfo(activity.index, activity.answers.keySet());
	}
}
