/*
 * Adapter for the result list built from PaperResultItem rows. Type 0 rows are disabled title
 * headers. Other rows are FEQuestionResultView instances bound to a question and its answer. The
 * item type doubles as the Android view type, so a recycled view only goes back to a row of the
 * same type.
 */
package net.privirex.exam10051;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.privirex.exam10051.views.FEQuestionResultView;

final class ResultListAdapter extends ArrayAdapter {
	final PaperResultActivity activity;
	
	public ResultListAdapter(PaperResultActivity activity, Context context, List<PaperResultItem> mistakes) {
		super(context, android.R.layout.simple_list_item_1, mistakes);
		this.activity = activity;
	}
	
	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}
	
	@Override
	public final boolean isEnabled(int pos) {
		PaperResultItem item = (PaperResultItem) getItem(pos);
		return item.getType() != 0;
	}
	
	@Override
	public final int getViewTypeCount() {
		// getItemViewType returns the item type, so item types must stay within 0 to 3 or ListView
		// recycling fails.
		return 4;
	}
	
	@Override
	public final int getItemViewType(int pos) {
		PaperResultItem item = (PaperResultItem) getItem(pos);
		return item.getType();
	}
	
	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		Log.i("info", String.format("pos:%d", pos));
		View view = convertView;
		PaperResultItem item = (PaperResultItem) getItem(pos);
        if(item.type == 0) {
        	if(view == null) {
	            LayoutInflater inflater = LayoutInflater.from(getContext());
	            view = inflater.inflate(R.layout.listview_simple_header, null);
	            // The header's text view is kept as the tag, so a recycled header skips
	            // findViewById.
	            view.setTag(view.findViewById(R.id.listview_item_text));
	        }
	        ((TextView)view.getTag()).setText(item.getTitle());
        } else {
        	if(view == null) {
        		// The view is created only when nothing is recycled; the bind below refills the
        		// question and answer for this position on every call.
        		view = FEQuestionResultView.create(item.getQuestion().getQuestion(), getContext());
	        }
        	FEQuestionResultView qr = (FEQuestionResultView)view;
        	qr.bind(item.getQuestion().getQuestion(), item.getAnswer());
        }
        
		return view;
	}
}
