package net.privirex.model;

import java.util.List;

public final class ExamPaper {
	private int id;
	/**
	 * totalScore and passScore are independent; nothing here enforces passScore <= totalScore.
	 */
	private int totalScore;
	private int passScore;
	private String title;
	private String date;
	private String author;
	/**
	 * Raw List kept by reference: setQuestions stores the caller's list and getQuestions returns
	 * that same list, so changes show through both ways.
	 */
	private List questions;
	
	public final int getId() {
		return this.id;
	}
	
	public final void setId(int id) {
		this.id = id;
	}
	
	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setQuestions(List questions) {
		this.questions = questions;
	}
	
	public final String getTitle() {
		return this.title;
	}
	
	public final void setTotalScore(int score) {
		this.totalScore = score;
	}

	public final void setDate(String date) {
		this.date=date;
	}

    public final int getTotalScore() {
        return this.totalScore;
    }
    
    public final void setPassScore(int score) {
		this.passScore=score;
	}
    
    public final void setAuthor(String author) {
    	this.author=author;
    }
    
    public final int getPassScore() {
        return this.passScore;
    }
	
	public final String getDate() {
		return this.date;
	}
	
	public final String getAuthor() {
		return this.author;
	}
	
	public final List getQuestions() {
		return this.questions;
	}
}
