/*
 * Pairs a QuestionState with the ExamProgress answer given for it, for use by the result list
 * adapter. getQuestion unwraps the state to its Question.
 */
package net.privirex.exam10051;

import net.privirex.ExamProgress;
import net.privirex.model.QuestionState;
import net.privirex.model.Question;

final class ResultItem  {
	
	final MistakeTestResultActivity activity;

	/**
	 * With this constructor the answer stays null, so getAnswer returns null.
	 */
	public ResultItem(MistakeTestResultActivity activity, QuestionState question) {
		this.activity = activity;
		this.question = question;
	}

	public ResultItem(MistakeTestResultActivity activity, QuestionState question, ExamProgress answer) {
		this.activity = activity;
		this.question = question;
		this.answer = answer;
	}

	public final Question getQuestion() {
		return question.getQuestion();
	}

	public final ExamProgress getAnswer() {
		return answer;
	}

	private QuestionState question;
	private ExamProgress answer;
}
