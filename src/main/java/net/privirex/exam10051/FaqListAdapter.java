/*
 * List adapter that shows each CourseItem's question text in a reused row layout. It keeps the
 * row's TextView in an FaqItemHolder tag, so recycled rows skip the lookup.
 */
package net.privirex.exam10051;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.privirex.model.CourseItem;

final class FaqListAdapter extends ArrayAdapter {

	final FaqListActivity activity;

	public FaqListAdapter(FaqListActivity activity, Context context, List nodes) {
		super(context, android.R.layout.simple_list_item_1, nodes);

		this.activity = activity;

	}

	@Override
	public final boolean areAllItemsEnabled() {
		return Boolean.TRUE;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		FaqItemHolder holder;
		// A new row is inflated and tagged only when there is no recycled view; otherwise the tag
		// set here earlier is read back below.
		if (view == null) {

			view = LayoutInflater.from(this.getContext()).inflate(
					R.layout.listview_simple_item, null);
			holder = new FaqItemHolder(activity);

			TextView label = (TextView) view.findViewById(R.id.listview_item_text);
			holder.setLabel(label);

			view.setTag(holder);

		}

		// Items must be CourseItem instances, or this cast throws.
		CourseItem item = (CourseItem) this.getItem(position);

		holder = (FaqItemHolder) view.getTag();
		holder.getLabel().setText(item.getQuestion());

		return view;

	}

}
