/*
 * Adapter for the course list. It shows each ChapterInfo as a row made of its title and an
 * indicator view that is always visible. Every list element must be a ChapterInfo, because getView
 * casts it without a check.
 */
package net.privirex.exam10051;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.privirex.model.ChapterInfo;

final class CourseListAdapter extends ArrayAdapter {
	
	final CourseListActivity activity;
	
	public CourseListAdapter(CourseListActivity activity, Context context, List list) {
		super(context, android.R.layout.simple_list_item_1, list);
		this.activity = activity;
	}
	
    @Override
	public boolean areAllItemsEnabled() {
		// No row is disabled, so every chapter can be clicked.
		return true;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ChapterInfo item = (ChapterInfo)getItem(position);

		// A new row is inflated on every call and assigned over convertView, so the recycled view
		// passed in is never reused.
		convertView = LayoutInflater.from(getContext()).inflate(
        		R.layout.listview_simple_item, null);
		((TextView)convertView.findViewById(R.id.listview_item_text)).setText(item.getTitle());
		// The indicator is switched on for every row, whatever the item holds.
		convertView.findViewById(R.id.listview_item_indicator)
			.setVisibility(convertView.VISIBLE);

        return convertView;
	}

}
