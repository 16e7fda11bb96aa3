/*
 * Click listener for QuestionTestActivity that finishes the activity on click, without opening the
 * result screen first.
 */
package net.privirex.exam10051;

import android.view.View;

// 结束考试监听器
final class FinishTestListener implements View.OnClickListener {
    FinishTestListener(QuestionTestActivity activity) {
        this.activity = activity;
    }

    // 直接关闭考试(不保存结果)
    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    final QuestionTestActivity activity;
}
