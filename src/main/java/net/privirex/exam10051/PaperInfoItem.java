/*
 * One row of the paper info list. Type 0 holds a section title and type 1 holds a QuestionResult.
 * PaperItemsLoadTask builds the rows and sets position from a running count that spans sections.
 */
package net.privirex.exam10051;

import net.privirex.model.QuestionResult;

final class PaperInfoItem {
	final PaperInfoActivity activity;
    int type;
	private String text;
	private QuestionResult question;
	/**
	 * Set only on question rows, so title rows keep the default 0.
	 */
	private int position;
	
	public PaperInfoItem(PaperInfoActivity activity, String text) {
		this.activity = activity;
        this.type = 0;
		this.text = text;
	}
	
	public PaperInfoItem(PaperInfoActivity activity, QuestionResult question) {
		this.activity = activity;
        this.type = 1;
		this.question = question;
	}
	
	public final String getText() {
		return text;
	}
	
	public final void setPosition(int position) {
		this.position = position;
	}
	
	public final QuestionResult getQuestion() {
		return question;
	}
    
    public final int getType() {
        return type;
    }

    public final int getPosition() {
        return position;
    }
}
