/*
 * Action callback from a question view in QuestionInfoActivity. It first records the view as
 * oldQuestionView, then refreshes the question when SerialCache reports 0 for the course. Any
 * other result shows the purchase dialog.
 */
package net.privirex.exam10051;

import net.privirex.SerialCache;
import net.privirex.exam10051.views.FEQuestionView;
import net.privirex.exam10051.views.QuestionActionListener;

final class QuestionInfoViewListener implements QuestionActionListener {
    QuestionInfoViewListener(QuestionInfoActivity activity) {
        this.activity = activity;
    }

    // 检查访问权限：有权限则刷新题目，否则提示购买
    @Override
    public final void onQuestionAction(FEQuestionView questionview) {
        activity.oldQuestionView = questionview;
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
