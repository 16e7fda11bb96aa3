/*
 * Holds a course id, a question id, the Question object and an answer string.
 */
package net.privirex.model;

public final class QuestionState {
	private int courseId;
	private int questionId;
	/**
	 * answer has a setter only, so nothing in this class reads it back.
	 */
	private String answer;
	private Question question;
	
	public final void setCourseId(int courseId) {
		this.courseId=courseId;
	}
	
	public final int getCourseId() {
		return courseId;
	}
	
	public final void setQuestionId(int questionId) {
		this.questionId=questionId;
	}
	
	public final int getQuestionId() {
		return questionId;
	}
	
	public final void setQuestion(Question question) {
		this.question=question;
	}
	
	public final Question getQuestion() {
		return question;
	}
	
	public final void setAnswer(String answer) {
		this.answer=answer;
	}
}
