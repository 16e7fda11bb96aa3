package net.privirex.model;

/**
 * index and total are stored as given; nothing here checks that index lies within total.
 */
public final class QuestionState {
	private int index;
	private int total;
	private String answer;
	private Question question;
	
	public final void setIndex(int index) {
		this.index=index;
	}
	
	public final int getIndex() {
		return index;
	}
	
	public final void setTotal(int total) {
		this.total=total;
	}
	
	public final int getTotal() {
		return total;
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
