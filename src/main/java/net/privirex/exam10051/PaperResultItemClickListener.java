/*
 * Result list tap handler: for any row other than position 0, it loads the tapped question into
 * the activity's popup and shows the popup centred over the root view.
 */
package net.privirex.exam10051;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import net.privirex.exam10051.views.FEQuestionResultView;

final class PaperResultItemClickListener implements AdapterView.OnItemClickListener {
	final PaperResultActivity activity;
	
	PaperResultItemClickListener(PaperResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// ResultListAdapter disables title rows, so any other tapped row is a question row and the
		// cast to FEQuestionResultView holds.
		if(pos != 0) {
			FEQuestionResultView questionView = (FEQuestionResultView) view;
			PaperResultActivity.showQuestionInfo(activity, questionView.getQuestion());
			// Shown after showQuestionInfo so the popup opens on the tapped question.
			activity.popup.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getRootView(), Gravity.CENTER, 0, 0);
		}
	}
}
