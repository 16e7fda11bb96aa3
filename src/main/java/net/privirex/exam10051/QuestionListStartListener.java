/*
 * Start-button listener for QuestionListActivity. It asks SerialCache about the activity's bank
 * and starts the test only on a result of 0. Any other result shows the purchase dialog.
 */
package net.privirex.exam10051;

import android.view.View;

import net.privirex.SerialCache;

final class QuestionListStartListener implements View.OnClickListener {
    QuestionListStartListener(QuestionListActivity activity) {
        this.activity = activity;
    }

    // 检查权限：有权限则进入测试，否则提示购买
    @Override
    public final void onClick(View view) {
        if(SerialCache.getInstance().checkAccess(activity.bank) == 0)
        {
            activity.startTest();
        } else
        {
            QuestionListActivity.showPurchaseDialog(activity);
        }
    }

    final QuestionListActivity activity;
}
