/*
 * Adapter for QuestionNoDialog's list that draws each position as a centred number, black on
 * white, counting from 1. The list's items are not displayed and are only attached to the rows as
 * view tags.
 */
package net.privirex.exam10051;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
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
        TextView textview = new TextView(getContext());
        // The text is the position plus one, not the item. Position 0 shows "1" and position 9
        // shows "10".
        textview.setText(String.format("%d", i + 1));
        textview.setTextColor(Color.BLACK);
        textview.setTextSize(20F);
        textview.setGravity(Gravity.CENTER);
        textview.setBackgroundColor(Color.WHITE);
        // The 44 minimums are pixels.
        textview.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textview.setMinHeight(44);
        textview.setMinWidth(44);
        // The item at this position becomes the view's tag, so a click handler can read it back
        // from the tapped view.
        textview.setTag(getItem(i));
        return textview;
    }

    final QuestionNoDialog dialog;
}
