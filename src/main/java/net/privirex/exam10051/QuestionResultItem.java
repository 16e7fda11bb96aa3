/*
 * Pairs a question with its optional exam progress and the result activity that owns it. Question
 * and result are private and have no setters, so they stay as the constructor set them.
 */
package net.privirex.exam10051;

import net.privirex.ExamProgress;
import net.privirex.model.Question;

final class QuestionResultItem {
    /**
     * This form leaves result null.
     */
    public QuestionResultItem(QuestionResultActivity activity, Question question) {
        this.activity = activity;
        this.question = question;
    }

    /**
     * getResult returns whatever is passed here, null included.
     */
    public QuestionResultItem(QuestionResultActivity activity, Question question, ExamProgress examprogress) {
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
