package net.privirex.exam10051;

// 查询参数：用于异步加载题目
final class QueryParams {
    public QueryParams(QuestionListActivity activity) {
        this.activity = activity;
        // The keyword starts empty, not null. courseId and page start at 0.
        keyword = "";
    }

    int courseId;
    String keyword;
    int page;
    final QuestionListActivity activity;
}
