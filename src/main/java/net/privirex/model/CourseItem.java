/*
 * Serializable value holder for one question-and-answer entry. Every setter stores its argument
 * unchanged, and every getter returns it.
 */
package net.privirex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's shape.
 */
public final class CourseItem implements Serializable {
	private int id;
	private String question;
	/**
	 * Kept as a String; this class does not parse or validate the color.
	 */
	private String questionColor;
	private String answer;
	/**
	 * sortNo and top are plain ints that default to 0.
	 */
	private int sortNo;
	private int top;
	/**
	 * Kept as text; no date parsing happens here.
	 */
	private String pubDate;
	
	public final int getId() {
		return id;
	}
	
	public final void setId(int id) {
		this.id = id;
	}
	
	public final void setQuestion(String question) {
		this.question=question;
	}
	
	public final String getQuestion() {
		return question;
	}
	
	public final void setQuestionColor(String questionColor) {
		this.questionColor=questionColor;
	}
	
	public final String getQuestionColor() {
		return questionColor;
	}
	
	public final void setAnswer(String answer) {
		this.answer=answer;
	}
	
	public final String getAnswer() {
		return answer;
	}
	
	public final void setSortNo(int sortNo) {
		this.sortNo=sortNo;
	}
	
	public final int getSortNo() {
		return sortNo;
	}
	
	public final void setTop(int top) {
		this.top=top;
	}
	
	public final int getTop() {
		return top;
	}
	
	public final void setPubDate(String pubDate) {
		this.pubDate=pubDate;
	}
	
	public final String getPubDate() {
		return pubDate;
	}
}
