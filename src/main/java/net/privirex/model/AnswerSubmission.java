/*
 * Carries one report as CorrectDialog.submit fills it: question id, display number, question
 * content, the user's answer and the explanation.
 */
package net.privirex.model;

/**
 * Value holder for one error report (纠错). Setters store values unchanged with no validation, so
 * null strings pass through to whatever reads them.
 */
public final class AnswerSubmission {
	/**
	 * Copied from Question.getQuestionId in CorrectDialog.submit.
	 */
	private int questionId;
	private int id;
	/**
	 * A String display number as passed to CorrectDialog.showQuestion, not a numeric index.
	 */
	private String itemNo;
    private String questionContent;
    private String userAnswer;
    /**
     * May be an empty string when no explanation was typed.
     */
    private String explain;

	public final int getQuestionId() {
		return this.questionId;
	}
	
	public final void setId(int id) {
		this.id = id;
	}

	public final void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}

    public final String getItemNo() {
        return itemNo;
    }

	public final void setQuestionId(int questionId) {
		this.questionId = questionId;
	}
	
	public final void setQuestionContent(String questionContent) {
		this.questionContent=questionContent;
	}

    public final String getQuestionContent() {
        return this.questionContent;
    }

    public final void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public final String getUserAnswer() {
        return this.userAnswer;
    }

    public final void setExplain(String explain) {
        this.explain = explain;
    }

    public final String getExplain() {
        return this.explain;
    }
}
