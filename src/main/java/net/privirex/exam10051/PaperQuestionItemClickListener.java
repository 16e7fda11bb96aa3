/*
 * Opens PaperQuestionActivity for the tapped row, passing the item's own position, not the list
 * position, as the "index" extra. The list position indexes activity.items, so that list must
 * match the adapter's order.
 */
package net.privirex.exam10051;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PaperQuestionItemClickListener implements AdapterView.OnItemClickListener {
	final PaperInfoActivity activity;

	PaperQuestionItemClickListener(PaperInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		PaperInfoItem item = (PaperInfoItem) activity.items.get(position);
		Intent intent = new Intent();
		intent.setClass(activity, PaperQuestionActivity.class);
		intent.putExtra("index", item.getPosition());
		activity.startActivity(intent);
	}
}
