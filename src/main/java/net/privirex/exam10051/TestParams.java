package net.privirex.exam10051;

// 测试参数：用于异步加载测试题目
final class TestParams {
    public TestParams(QuestionTestActivity activity, int i) {
        this.activity = activity;
        index = i;
        // Counts start at 0. Pages hold 20 questions.
        correct = 0;
        wrong = 0;
        pageSize = 20;
    }

    int index;
    int correct;
    int wrong;
    int pageSize;
    final QuestionTestActivity activity;
}
