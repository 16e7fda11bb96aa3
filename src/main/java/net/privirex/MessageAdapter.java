/*
 * Adapter for a single placeholder row that shows a fixed message. Every position maps to that
 * message, and the row is disabled so it cannot be clicked.
 */
package net.privirex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 只显示一行提示信息的列表适配器（不可点击）
 */
public class MessageAdapter extends BaseAdapter {

	private final Context context;
	private final String message;

	public MessageAdapter(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public int getCount() {
		// There is always exactly one row, whatever the message.
		return 1;
	}
	@Override
	public Object getItem(int position) {
		return message;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	@Override
	public boolean isEnabled(int position) {
		return false;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled view when one is given. The cast relies on that view coming from
		// simple_list_item_1, whose root is a TextView.
		TextView view = (TextView) convertView;
		if (view == null) {
			view = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		view.setText(message);
		return view;
	}
}
