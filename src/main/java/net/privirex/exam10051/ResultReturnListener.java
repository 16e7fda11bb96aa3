/*
 * Return-button listener for QuestionResultActivity. It sets result code 1 and finishes, so the
 * calling activity's onActivityResult sees 1.
 */
package net.privirex.exam10051;

import android.view.View;

// 返回按钮监听器：返回结果并关闭Activity
final class ResultReturnListener implements View.OnClickListener {
    ResultReturnListener(QuestionResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setResult(1);
        activity.finish();
    }

    final QuestionResultActivity activity;
}
