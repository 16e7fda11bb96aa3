package net.privirex.exam10051;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

// 题号数字列表适配器：显示1-N的题号
final class QuestionNumberAdapter extends ArrayAdapter {
    public QuestionNumberAdapter(QuestionNoDialog questionnodialog, Context context, List list) {
        super(context, android.R.layout.simple_list_item_1, list);
        dialog = questionnodialog;
    }

    // 为每个题号创建TextView
    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new view is built on every call with no recycling. Labels are 1-based: position 0
        // shows "1".
        TextView textview = new TextView(getContext());
        textview.setText(String.format("%d", new Object[] {
            Integer.valueOf(i + 1)
        }));
        // -16777216 is opaque black and -1 is white. Gravity 17 centers the text.
        textview.setTextColor(-16777216);
        textview.setTextSize(20F);
        textview.setGravity(17);
        textview.setBackgroundColor(-1);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The 44 minimums are pixels.
        textview.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        textview.setMinHeight(44);
        textview.setMinWidth(44);
        // The tag carries the list item for whoever handles the click.
        textview.setTag(getItem(i));
        return textview;
    }

    final QuestionNoDialog dialog;
}
