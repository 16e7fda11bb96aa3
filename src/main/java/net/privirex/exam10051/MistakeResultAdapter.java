/*
 * List adapter for mistake-test results that renders each ResultItem with an FEQuestionResultView
 * bound to its question and recorded answer.
 */
package net.privirex.exam10051;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import net.privirex.exam10051.views.FEQuestionResultView;
import net.privirex.model.Question;

final class MistakeResultAdapter extends ArrayAdapter {

	final MistakeTestResultActivity activity;

	public MistakeResultAdapter(MistakeTestResultActivity activity, Context context,
			List list) {
		super(context, android.R.layout.simple_list_item_1, list);
		this.activity = activity;
	}

	/**
	 * Maps question types to view types so recycled rows match. Types 1 to 3 share view type 1,
	 * type 4 maps to 2, type 5 to 3, and anything else to 0. Every value must stay below the 4
	 * from getViewTypeCount.
	 */
	@Override
	public final int getItemViewType(int position) {
		ResultItem item = (ResultItem) getItem(position);
		Question question = item.getQuestion();
		switch (question.getType()) {
		case 1:
		case 2:
		case 3:
			return 1;

		case 4:
			return 2;

		case 5:
			return 3;

		default:
			return 0;
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ResultItem item = (ResultItem) getItem(position);
		// A new view is built for the question only when nothing is recycled. A recycled view has
		// the same view type, so bind just refills it.
		if (convertView == null)
			convertView = FEQuestionResultView.create(item.getQuestion(),
					getContext());
		FEQuestionResultView result = (FEQuestionResultView) convertView;
		result.bind(item.getQuestion(), item.getAnswer());
		return result;
	}

	@Override
	public final int getViewTypeCount() {
		return 4;
	}
}
