/*
 * Submit-button listener for QuestionTestActivity. It records the visible question's answer,
 * publishes the answers map through AppDataStore and opens QuestionResultActivity with request
 * code 0.
 */
package net.privirex.exam10051;

import android.content.Intent;
import android.view.View;

// 交卷按钮监听器：保存答案并跳转到结果页
final class SubmitTestListener implements View.OnClickListener {
    SubmitTestListener(QuestionTestActivity activity) {
        this.activity = activity;
    }

    // 保存当前题目答案，将所有答案传递给结果页
    @Override
    public final void onClick(View view) {
        // The visible answer is put under the current question's label before the map is handed
        // over. With no question view, nothing is added.
        if(activity.questionView != null)
            activity.answers.put(activity.currentQuestion.getLabel(), activity.questionView.getAnswerRecord());
        Intent intent = new Intent();
        intent.setClass(activity, QuestionResultActivity.class);
        AppDataStore.getInstance().setAnswers(activity.answers);
        activity.startActivityForResult(intent, 0);
    }

    final QuestionTestActivity activity;
}
