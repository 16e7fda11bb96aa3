/*
 * Keeps a list row's text view and indicator view so adapters can fill recycled rows without
 * looking the views up again. The adapters store it as the row view's tag.
 */
package net.privirex.exam10051;

import android.view.View;
import android.widget.TextView;

final class ViewHolder {
    ViewHolder(QuestionListActivity activity) {
        this.activity = activity;
    }

    public final View getIndicator()
    {
        return indicator;
    }

    public final TextView getTextView()
    {
        return textView;
    }

    public final void setIndicator(View view)
    {
        indicator = view;
    }

    public final void setTextView(TextView textview)
    {
        textView = textview;
    }

    private View indicator;
    private TextView textView;
    final QuestionListActivity activity;
}
