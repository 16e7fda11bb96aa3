package net.privirex.exam10051;

import android.view.View;

// 关闭弹窗监听器
final class PopupCloseListener implements View.OnClickListener {
    PopupCloseListener(QuestionResultActivity activity) {
        this.activity = activity;
    }

    // 关闭弹窗
    @Override
    public final void onClick(View view) {
        activity.popupWindow.dismiss();
        // Closes the popup, then clears the activity's popup reference.
        QuestionResultActivity.clearPopup(activity);
    }

    final QuestionResultActivity activity;
}
