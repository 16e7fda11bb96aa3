/*
 * Value holder for one question: ids, type and category codes, content, options, answers and
 * explanation, plus a lazily built label. ScoredQuestion.parseList fills it from JSON, and
 * CorrectDialog compares its answers with the user's.
 */
package net.privirex.model;

public final class Question {
	private int courseId;
	// 试题ID
	private int questionId;
	/**
	 * Null until getLabel first runs.
	 */
	private String label;
	/**
	 * type and category are int codes that this class gives no meaning.
	 */
	private int type;
	private int category;
	private String content;
	/**
	 * Options are one string; any splitting into choices happens outside this class.
	 */
	private String options;
	/**
	 * CorrectDialog.submit compares this case-insensitively with the user's answer.
	 */
	private String answers;
    private String explain;
    
    public final int getQuestionId() {
        return this.questionId;
    }
	
	public final void setContent(String content) {
		this.content = content;
	}
	
	public final void setQuestionId(int questionId) {
		this.questionId=questionId;
	}
	
	public final int getCourseId() {
		return courseId;
	}

	public final void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public final void setOptions(String options) {
		this.options = options;
	}

	public final String getContent() {
		return this.content;
	}
	
	public final void setType(int type) {
		this.type = type;
	}

	public final void setAnswers(String answers) {
		this.answers = answers;
	}

	public final int getType() {
		return this.type;
	}
	
	public final void setCategory(int category) {
		this.category = category;
	}

	public final void setExplain(String explain) {
		this.explain = explain;
	}

	public final int getCategory() {
		return this.category;
	}

	public final String getOptions() {
        return this.options;
	}

	public final String getAnswers() {
		return this.answers;
	}

    public final String getExplain() {
        return this.explain;
    }
    
    /**
     * Builds the label lazily from questionId and caches it: questionId 12 gives "Q12". A later
     * setQuestionId does not refresh a label already built.
     */
    public final String getLabel() {
    		if(label==null ) {
    			label=String.format("Q%d", questionId);
    		}
		return label;
	}
    
}
