/*
 * Adapter for QuestionListActivity that shows each Question's content as text in
 * R.layout.listview_simple_item. The display text is derived once per question label: HTML content
 * is stripped and plain text is formatted, both through HtmlText. The result is kept in a map for
 * the adapter's lifetime, so later binds with the same label reuse it.
 */
package net.privirex.exam10051;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.common.text.HtmlText;

import java.util.HashMap;
import java.util.List;

import net.privirex.model.Question;

final class TextCacheAdapter extends ArrayAdapter {
    public TextCacheAdapter(QuestionListActivity activity, Context context, List list) {
        super(context, android.R.layout.simple_list_item_1, list);
        textCache = new HashMap();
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
        // As in StringListAdapter, only newly inflated rows get a ViewHolder, and recycled rows
        // reuse the one in their tag.
        if(view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.listview_simple_item, null);
            ViewHolder viewholder = new ViewHolder(activity);
            viewholder.setTextView((TextView)view.findViewById(R.id.listview_item_text));
            viewholder.setIndicator(view.findViewById(R.id.listview_item_indicator));
            view.setTag(viewholder);
        }
        Question question = (Question)getItem(i);
        ViewHolder holder = (ViewHolder)view.getTag();
        TextView textview = holder.getTextView();
        String label = question.getLabel();
        String text;
        // Questions with the same label share one cache entry, so all of them show the text
        // derived from the first one bound.
        if(textCache.containsKey(label))
        {
            text = (String)textCache.get(label);
        } else {
            text = question.getContent();
            // 按内容格式转换为显示文本，并按标签缓存
            if(HtmlText.isHtml(text))
                text = HtmlText.stripHtml(text);
            else
                text = HtmlText.formatPlain(text);
            textCache.put(label, text);
        }
        textview.setText(text);
        // The indicator is shown on every row, recycled ones included.
        holder.getIndicator().setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Maps a question label to its display text. Entries are added on first bind and never
     * removed.
     */
    private HashMap textCache;
    final QuestionListActivity activity;
}
