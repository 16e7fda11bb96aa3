/*
 * Load callback for QuestionListActivity. When loading finishes, it dismisses the activity's
 * loading dialog and then calls loadQuestions to fetch the list again.
 */
package net.privirex.exam10051;

import net.privirex.LoadListener;

final class DialogConfirmListener implements LoadListener {
    DialogConfirmListener(QuestionListActivity activity) {
        this.activity = activity;
    }

    // 加载完成后关闭对话框并重新加载题目
    @Override
    public final void onLoadFinished() {
        activity.loadingDialog.dismiss();
        activity.loadQuestions();
    }

    final QuestionListActivity activity;
}
