package net.privirex.exam10051;

// 测试参数：用于异步加载测试题目
final class TestParams {
    public TestParams(QuestionTestActivity activity, int courseId) {
        this.activity = activity;
        this.courseId = courseId;
        // Type and category start at 0. A test holds 20 questions.
        type = 0;
        category = 0;
        count = 20;
    }

    int courseId;
    int type;
    int category;
    int count;
    final QuestionTestActivity activity;
}
