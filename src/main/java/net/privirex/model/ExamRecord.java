package net.privirex.model;

import java.io.Serializable;

/**
 * Serializable without serialVersionUID, so field changes break reading previously stored records.
 */
public final class ExamRecord implements Serializable {
	private String title;
	/**
	 * date is an opaque String; no parsing or format check happens here.
	 */
	private String date;
	private int score;
	private int correctCount;
	private int questionCount;
	private int durationSeconds;
	private int passScore;

	public final int getScore() {
		return score;
	}
	
	public final void setScore(int score) {
		this.score = score;
	}

	public final void setTitle(String title) {
		this.title=title;
	}

	public final int getQuestionCount() {
		return this.questionCount;
	}
	
	public final void setQuestionCount(int count) {
		this.questionCount = count;
	}

	public final void setDate(String date) {
		this.date=date;
	}

    public final int getCorrectCount() {
        return this.correctCount;
    }
    
    public final void setCorrectCount(int count) {
        this.correctCount=count;
    }

    public final String getTitle() {
        return this.title;
    }
	
	/**
	 * setDuration and getDuration map to durationSeconds; keep the same unit at both ends.
	 */
	public final void setDuration(int duration) {
		this.durationSeconds=duration;
	}
	
	public final int getDuration() {
		return this.durationSeconds;
	}

	public final void setPassScore(int passScore) {
		this.passScore=passScore;
	}
	
	public final int getPassScore() {
		return this.passScore;
	}
	
	public final String getDate() {
		return this.date;
	}
}
