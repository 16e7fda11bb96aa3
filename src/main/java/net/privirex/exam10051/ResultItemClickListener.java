/*
 * On a row tap, fills the result activity's popup with the tapped question through
 * showQuestionInfo and shows it centred over the root view.
 */
package net.privirex.exam10051;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import net.privirex.exam10051.views.FEQuestionResultView;

final class ResultItemClickListener implements
		AdapterView.OnItemClickListener {
	final MistakeTestResultActivity activity;
	
	ResultItemClickListener(MistakeTestResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// Position 0 is ignored, and every other row is cast to FEQuestionResultView.
		if (position != 0) {
			FEQuestionResultView result = (FEQuestionResultView) view;
			MistakeTestResultActivity.showQuestionInfo(activity, result.getQuestion());
			activity.popupWindow
					.showAtLocation(
							((ViewGroup) activity.findViewById(android.R.id.content))
									.getRootView(), Gravity.CENTER, 0, 0);
		}
	}
}
