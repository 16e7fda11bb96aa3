package net.privirex.model;

/**
 * Value holder for one answer submission. Setters store values unchanged with no validation, so
 * null strings pass through to whatever reads them.
 */
public final class AnswerSubmission {
	private int questionId;
	private int category;
	private String answer;
    private String questionNo;
    private String userAnswer;
    private String content;

	public final int getQuestionId() {
		return this.questionId;
	}
	
	public final void setCategory(int category) {
		this.category = category;
	}

	public final void setAnswer(String answer) {
		this.answer = answer;
	}

    public final String getAnswer() {
        return answer;
    }

	public final void setQuestionId(int questionId) {
		this.questionId = questionId;
	}
	
	public final void setQuestionNo(String questionNo) {
		this.questionNo=questionNo;
	}

    public final String getQuestionNo() {
        return this.questionNo;
    }

    public final void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public final String getUserAnswer() {
        return this.userAnswer;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getContent() {
        return this.content;
    }
}
