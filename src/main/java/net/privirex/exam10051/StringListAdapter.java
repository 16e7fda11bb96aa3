/*
 * Adapter for QuestionListActivity that shows each string item in R.layout.listview_simple_item.
 * It keeps a ViewHolder in each row's tag, so recycled rows skip the view lookups.
 */
package net.privirex.exam10051;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

final class StringListAdapter extends ArrayAdapter {
    public StringListAdapter(QuestionListActivity activity, Context context, List list) {
        super(context, android.R.layout.simple_list_item_1, list);
        this.activity = activity;
    }

    // 返回true表示所有项目都可用
    @Override
    public final boolean areAllItemsEnabled()
    {
        return true;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // Only new rows inflate the layout and build a holder. A recycled row already carries one
        // in its tag.
        if(view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.listview_simple_item, null);
            ViewHolder viewholder = new ViewHolder(activity);
            viewholder.setTextView((TextView)view.findViewById(R.id.listview_item_text));
            viewholder.setIndicator(view.findViewById(R.id.listview_item_indicator));
            view.setTag(viewholder);
        }
        ((ViewHolder)view.getTag()).getTextView().setText((CharSequence)getItem(i));
        return view;
    }

    final QuestionListActivity activity;
}
