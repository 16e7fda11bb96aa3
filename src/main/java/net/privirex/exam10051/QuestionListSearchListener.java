/*
 * Connects a SearchBar's callbacks to QuestionListActivity. A submitted keyword goes to
 * searchQuestions, and cancelling calls the activity's exitSearch.
 */
package net.privirex.exam10051;

final class QuestionListSearchListener implements SearchCallback {
    QuestionListSearchListener(QuestionListActivity activity) {
        this.activity = activity;
    }

    // 取消搜索
    @Override
    public final void onCancel() {
        activity.exitSearch();
    }

    // 执行搜索
    @Override
    public final void onSearch(String s) {
        QuestionListActivity.searchQuestions(activity, s);
    }

    final QuestionListActivity activity;
}
