/*
 * Load callback for QuestionInfoActivity. When loading ends, it dismisses the progress dialog and
 * asks SerialCache about the activity's course. A result of 0 refreshes the question, and any
 * other value shows the purchase dialog.
 */
package net.privirex.exam10051;

import net.privirex.LoadListener;
import net.privirex.SerialCache;

final class DialogDismissListener implements LoadListener {
    DialogDismissListener(QuestionInfoActivity activity) {
        this.activity = activity;
    }

    // 加载完成后关闭对话框，再次检查权限并刷新或给出提示
    @Override
    public final void onLoadFinished() {
        activity.progressDialog.dismiss();
        // Access is checked again after loading. A denial shows the purchase dialog.
        if(SerialCache.getInstance().checkAccess(activity.course) == 0)
        {
            activity.refreshQuestion();
        } else
        {
            QuestionInfoActivity.showPurchaseDialog(activity);
        }
    }

    final QuestionInfoActivity activity;
}
