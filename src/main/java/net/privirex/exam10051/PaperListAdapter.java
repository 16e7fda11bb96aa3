/*
 * Draws each ExamPaper of the paper list as a listview_simple_item row that shows the paper's
 * title and a visible indicator. PaperItemClickListener reads the same papers by position from the
 * activity's list.
 */
package net.privirex.exam10051;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.privirex.model.ExamPaper;

final class PaperListAdapter extends ArrayAdapter {
	final PaperListActivity activity;

	public PaperListAdapter(PaperListActivity activity, Context context, List<ExamPaper> papers) {
		super(context, android.R.layout.simple_list_item_1, papers);
		this.activity = activity;
	}
	
	@Override
	public final boolean areAllItemsEnabled() {
		return true;
	}
	
	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		View view = convertView;
		ExamPaper paper = (ExamPaper) getItem(pos);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A new row is inflated on each call and convertView is not reused, so no state from an
        // earlier row carries over.
        view = inflater.inflate(R.layout.listview_simple_item, null);
        TextView textView = (TextView) view.findViewById(R.id.listview_item_text);
        textView.setText(paper.getTitle());
        View indicator = view.findViewById(R.id.listview_item_indicator);
        indicator.setVisibility(View.VISIBLE);
        
		return view;
	}
}
