package net.privirex.exam10051;

import net.privirex.ExamProgress;
import net.privirex.model.Question;

final class ResultItem3 {
    /**
     * This form leaves result null.
     */
    public ResultItem3(QuestionResultActivity activity, Question question) {
        this.activity = activity;
        this.question = question;
    }

    public ResultItem3(QuestionResultActivity activity, Question question, ExamProgress examprogress) {
        this.activity = activity;
        this.question = question;
        result = examprogress;
    }

    public final Question getQuestion() {
        return question;
    }

    public final ExamProgress getResult()
    {
        return result;
    }

    private Question question;
    private ExamProgress result;
    final QuestionResultActivity activity;
}
