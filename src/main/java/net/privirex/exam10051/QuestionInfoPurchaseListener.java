/*
 * Dialog button listener that dismisses the dialog and opens PurchaseActivity from
 * QuestionInfoActivity with request code 0, so the activity's onActivityResult gets the outcome
 * when purchasing ends.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;
import android.content.Intent;

final class QuestionInfoPurchaseListener implements DialogInterface.OnClickListener {
    QuestionInfoPurchaseListener(QuestionInfoActivity activity) {
        this.activity = activity;
    }

    // 关闭对话框并启动购买页面
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity, PurchaseActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    final QuestionInfoActivity activity;
}
