/*
 * Serializable holder for one note: its text, course and chapter ids, and a source id, type and
 * summary, all stored unchanged.
 */
package net.privirex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared. All fields are Strings or ints, which serialize directly.
 */
public final class ExamRecord implements Serializable {
	private String noteText;
	private String sourceSummary;
	private int noteId;
	private int chapterId;
	private int courseId;
	/**
	 * sourceType is a plain int, and this class gives its values no meaning.
	 */
	private int sourceId;
	private int sourceType;

	public final int getNoteId() {
		return noteId;
	}
	
	public final void setNoteId(int noteId) {
		this.noteId = noteId;
	}

	public final void setNoteText(String noteText) {
		this.noteText=noteText;
	}

	public final int getCourseId() {
		return this.courseId;
	}
	
	public final void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public final void setSourceSummary(String sourceSummary) {
		this.sourceSummary=sourceSummary;
	}

    public final int getChapterId() {
        return this.chapterId;
    }
    
    public final void setChapterId(int chapterId) {
        this.chapterId=chapterId;
    }

    public final String getNoteText() {
        return this.noteText;
    }
	
	public final void setSourceId(int sourceId) {
		this.sourceId=sourceId;
	}
	
	public final int getSourceId() {
		return this.sourceId;
	}

	public final void setSourceType(int sourceType) {
		this.sourceType=sourceType;
	}
	
	public final int getSourceType() {
		return this.sourceType;
	}
	
	public final String getSourceSummary() {
		return this.sourceSummary;
	}
}
