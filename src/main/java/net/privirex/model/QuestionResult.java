/*
 * Links a question to its section with a display number and a float score, and carries the
 * Question object. getLabel builds and caches a label from questionId.
 */
package net.privirex.model;

public final class QuestionResult {
	private int id;
	private int sectionId;
	private int questionId;
	private int questionNo;
	private String label;
	/**
	 * A float, so fractional scores are kept.
	 */
	private float score;
	/**
	 * Held by reference. The questionId field is set separately and is not read from this object.
	 */
	private Question question;

    public final int getQuestionId() {
        return this.questionId;
    }
    
    public final void setScore(float score) {
        this.score = score;
    }
    
    public final void setQuestionId(int questionId) {
        this.questionId=questionId;
    }
	
	public final void setQuestion(Question question) {
		this.question = question;
	}

    public final int getId() {
        return id;
    }

	public final void setId(int id) {
		this.id = id;
	}

	public final int getSectionId() {
		return this.sectionId;
	}
	
	public final void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}
	
	public final int getQuestionNo() {
        return questionNo;
    }

    public final void setQuestionNo(int questionNo) {
        this.questionNo=questionNo;
    }

    public final float getScore() {
        return this.score;
    }

	public final Question getQuestion() {
		return this.question;
    }
    
    /**
     * Same lazy label as Question: questionId 5 gives "Q5". It is cached on the first call and
     * not rebuilt when questionId later changes.
     */
    public final String getLabel() {
    		if(label==null ) {
    			label=String.format("Q%d", questionId);
    		}
		return label;
	}
}
