/*
 * Holds a paper's id and title, three int counts and a raw Map of answers. Each value is set and
 * read back without checks.
 */
package net.privirex.model;

import java.util.Map;

public final class DownloadProgress {
    /**
     * Stored by reference: setAnswers keeps the caller's map, getAnswers returns that same map,
     * and edits are shared.
     */
    private Map answers;

    public final String getPaperTitle() {
        return this.paperTitle;
    }

    public final void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public final void setPaperTitle(String paperTitle) {
		this.paperTitle = paperTitle;
	}

	public final void setAnswers(Map answers) {
		this.answers = answers;
	}
	
	public final int getQuestionCount() {
		return this.questionCount;
	}
	
	public final void setTotal(int total) {
		this.total = total;
	}
	
	public final int getCorrectCount() {
		return this.correctCount;
	}
	
	public final void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}
	
	public final Map getAnswers() {
		return this.answers;
	}
	
	public final void setCorrectCount(int correctCount) {
		this.correctCount = correctCount;
	}

	/**
	 * The fields are declared after the methods, which Java allows because instance fields are
	 * visible throughout the class.
	 */
	private int paperId;
    private String paperTitle;
    private int total;
    /**
     * The three counts default to 0 until set.
     */
    private int questionCount;
    private int correctCount;
}
