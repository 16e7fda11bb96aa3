/*
 * Click listener that raises loadParams.page by one before calling loadQuestions, so the reload
 * asks QuestionListActivity's data source for the next page.
 */
package net.privirex.exam10051;

import android.view.View;

final class PageIncrementListener implements View.OnClickListener {
    PageIncrementListener(QuestionListActivity activity) {
        this.activity = activity;
    }

    // 页码加1并重新加载题目列表
    @Override
    public final void onClick(View view) {
        activity.loadParams.page++;
        activity.loadQuestions();
    }

    final QuestionListActivity activity;
}
