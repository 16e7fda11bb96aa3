/*
 * Click listener that finishes the QuestionListActivity it holds, so a click on its view closes
 * the question list.
 */
package net.privirex.exam10051;

import android.view.View;

final class FinishActivityListener implements View.OnClickListener {
    FinishActivityListener(QuestionListActivity activity) {
        this.activity = activity;
    }

    // 关闭当前Activity
    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    final QuestionListActivity activity;
}
