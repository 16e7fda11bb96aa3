/*
 * Handles taps on QuestionListActivity's list. In mode 0 it opens QuestionInfoActivity at the
 * tapped question. In any other mode it fills the search bar with a search-history entry and
 * searches again.
 */
package net.privirex.exam10051;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    QuestionItemClickListener(QuestionListActivity activity) {
        this.activity = activity;
    }

    // 点击列表项：根据模式处理点击事件
    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Row positions start at 1 here, so position 1 maps to index 0. Position 0 is the search
        // bar, which is no row.
        int j = i - 1;
        if (j < 0)
            return;

        if(activity.mode == 0) {
            // 列表模式：跳转到题目详情页
            Intent intent = new Intent();
            intent.setClass(activity, QuestionInfoActivity.class);
            intent.putExtra("index", j);
            // The question list goes over through AppDataStore, and only the index travels in the
            // intent as the extra "index".
            AppDataStore.getInstance().setQuestions(activity.questions);
            activity.startActivity(intent);
        } else {
            // 搜索模式：填充搜索框并执行搜索
            String s = (String) AppDataStore.getInstance().getSearchHistory().get(j);
            activity.headerView.setQuery(s);
            QuestionListActivity.searchQuestions(activity, s);
        }
    }

    final QuestionListActivity activity;
}
