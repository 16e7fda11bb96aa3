/*
 * Builds a search bar view from R.layout.view_searchbar that reports to a single SearchCallback.
 * The search button calls submit, which checks the text and forwards it. The cancel button
 * notifies the callback and empties the field. Callers add getRoot to their layout and may show or
 * hide the inner frame or prefill the text. The listener may be set at any time and may be null.
 */
package net.privirex.exam10051;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public final class SearchBar {
    public SearchBar(Context context) {
        this.context = context;
        this.root = View.inflate(context, R.layout.view_searchbar, null);
        this.frame = this.root.findViewById(R.id.searchbar_frame);
        // 初始化输入框
        this.input = (EditText)this.root.findViewById(R.id.searchbar_edit);
        this.searchButton = (Button)this.root.findViewById(R.id.searchbar_search);
        this.searchButton.setOnClickListener(new SearchBarSearchListener(this));
        ((Button)this.root.findViewById(R.id.searchbar_cancel)).setOnClickListener(new SearchBarCancelListener(this));
    }

    // 执行搜索：验证输入并调用回调
    public final void submit()
    {
        // Only an exactly empty field triggers the alert, so a keyword of only spaces is passed on
        // as it is.
        String s = input.getText().toString();
        // 关键词为空时提示用户
        if("".equals(s))
        {
            (new AlertDialog.Builder(context)
            .setMessage("\u8BF7\u8F93\u5165\u67E5\u627E\u7684\u5185\u5BB9\u3002")
            .setCancelable(false)
            .setPositiveButton("\u786E\u5B9A", new SearchEmptyDialogListener(this))).create().show();
        } else {
            // Without a listener the keyword is dropped, but focus is still cleared.
            if(listener != null)
            {
                SearchCallback searchcallback = listener;
                searchcallback.onSearch(s);
            }
            input.clearFocus();
        }
    }

    // 外部设置框架可见性
    public final void setFrameVisibility(int i)
    {
        frame.setVisibility(i);
    }

    // 外部设置搜索框内容
    public final void setQuery(String s)
    {
        input.setText(s);
    }

    public final void setListener(SearchCallback searchcallback)
    {
        listener = searchcallback;
    }

    // 返回根视图
    public final View getRoot()
    {
        return root;
    }

    SearchCallback listener;
    EditText input;
    private Button searchButton;
    private Context context;
    private View frame;
    private View root;
}
