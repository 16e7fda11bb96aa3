/*
 * Dialog button listener that cancels the dialog whose button was pressed, which also runs any
 * cancel listener set on that dialog.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class QuestionListCancelListener implements DialogInterface.OnClickListener {
    QuestionListCancelListener(QuestionListActivity activity) {
        this.activity = activity;
    }

    // 取消对话框
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    final QuestionListActivity activity;
}
