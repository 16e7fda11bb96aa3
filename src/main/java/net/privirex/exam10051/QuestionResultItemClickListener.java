/*
 * Opens a detail popup for a tapped row of QuestionResultActivity's list. Every row except
 * position 0 is cast to FEQuestionResultView, and its question is passed to showQuestionInfo. The
 * activity's popupWindow is then shown centred over the root view.
 */
package net.privirex.exam10051;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import net.privirex.exam10051.views.FEQuestionResultView;

final class QuestionResultItemClickListener implements AdapterView.OnItemClickListener {
    QuestionResultItemClickListener(QuestionResultActivity activity) {
        this.activity = activity;
    }

    // 点击结果项(非表头)，显示题目详情弹窗
    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if(i != 0)
        {
            FEQuestionResultView feresultview = (FEQuestionResultView)view;
            QuestionResultActivity.showQuestionInfo(activity, feresultview.getQuestion());
            activity.popupWindow.showAtLocation(((ViewGroup)activity.findViewById(android.R.id.content)).getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    final QuestionResultActivity activity;
}
