/*
 * Lists a paper's contents as section headers and question rows built from PaperInfoItem entries.
 * Each question's display text is cached by label, so HTML stripping or plain formatting runs once
 * per label. Type 0 items are disabled headers, and every other type uses the item layout with an
 * indicator.
 */
package net.privirex.exam10051;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import com.common.text.HtmlText;

import net.privirex.model.Question;

final class PaperQuestionAdapter extends ArrayAdapter {

	final PaperInfoActivity activity;

	public PaperQuestionAdapter(PaperInfoActivity activity, Context context,
			List list) {
		super(context, android.R.layout.simple_list_item_1, list);
		titleCache = new HashMap();
		this.activity = activity;
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * The item type doubles as the view type, so it must be 0 or 1 to stay within the 2 from
	 * getViewTypeCount.
	 */
	@Override
	public final int getItemViewType(int position) {
		PaperInfoItem item = (PaperInfoItem) getItem(position);
		return item.getType();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PaperInfoItem item = (PaperInfoItem) getItem(position);
		if (item.type == 0) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.listview_simple_header, null);
				// The header's TextView is stored as the tag so later binds skip findViewById.
				convertView.setTag((TextView) convertView
						.findViewById(R.id.listview_item_text));
			}
			TextView title = (TextView) convertView.getTag();
			title.setText(item.getText());
		} else {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.listview_simple_item, null);
				// Item rows keep a PaperInfoHolder in the tag for the same reason.
				PaperInfoHolder holder = new PaperInfoHolder(activity);
				holder.setTextView((TextView) convertView
						.findViewById(R.id.listview_item_text));
				holder.setIndicator((View) convertView
						.findViewById(R.id.listview_item_indicator));
				convertView.setTag(holder);
			}
			PaperInfoHolder holder = (PaperInfoHolder) convertView.getTag();
			TextView title = holder.getTextView();
			Question question = item.getQuestion().getQuestion();
			String key = question.getLabel();
			String text = null;
			// The label is the cache key, so two questions with the same label share the first
			// one's text.
			if (titleCache.containsKey(key)) {
				text = (String) titleCache.get(key);
			} else {
				String content = question.getContent();
				if (HtmlText.isHtml(content))
					text = HtmlText.stripHtml(content);
				else
					text = HtmlText.formatPlain(content);
				titleCache.put(key, text);
			}
			title.setText(text);
			// The indicator is shown only when the layout has one.
			if (holder.getIndicator() != null)
				holder.getIndicator().setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final boolean isEnabled(int position) {
		PaperInfoItem item = (PaperInfoItem) getItem(position);
		return item.getType() != 0;
	}

	private HashMap titleCache;
}
