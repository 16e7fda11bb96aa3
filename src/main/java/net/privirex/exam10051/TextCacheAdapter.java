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

/**
 * Caches display text per question label so HTML stripping or formatting runs once per label.
 */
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
        // Every row counts as enabled and clickable.
        return true;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1 = view;
        // A holder is attached only to newly inflated rows. Recycled rows keep the tag they
        // already carry.
        if(view1 == null) {
            view1 = LayoutInflater.from(getContext()).inflate(R.layout.listview_simple_item, null);
            ViewHolder viewholder = new ViewHolder(activity);
            viewholder.setTextView((TextView)view1.findViewById(R.id.listview_item_text));
            viewholder.setIndicator(view1.findViewById(R.id.listview_item_indicator));
            view1.setTag(viewholder);
        }
        Question question = (Question)getItem(i);
        ViewHolder viewholder1 = (ViewHolder)view1.getTag();
        TextView textview = viewholder1.getTextView();
        String s3 = question.getLabel();
        String s;
        // Keyed by label: two questions with the same label show the text cached for the first.
        // Entries live as long as the adapter.
        if(textCache.containsKey(s3))
        {
            s = (String)textCache.get(s3);
        } else {
            String s1 = question.getContent();
            // 按内容格式转换为显示文本，并按标签缓存
            if(HtmlText.isHtml(s1))
                s1 = HtmlText.stripHtml(s1);
            else
                s1 = HtmlText.formatPlain(s1);
            s = s1;
            textCache.put(s3, s);
        }
        textview.setText(s);
        // 0 is View.VISIBLE. The indicator is shown on every row, recycled ones included.
        viewholder1.getIndicator().setVisibility(0);
        return view1;
    }

    private HashMap textCache;
    final QuestionListActivity activity;
}
