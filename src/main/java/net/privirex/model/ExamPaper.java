/*
 * Value holder for one exam paper: id, course id, year, title, two modification strings and a list
 * of sections, each stored as given.
 */
package net.privirex.model;

import java.util.List;

public final class ExamPaper {
	private int id;
	private int courseId;
	/**
	 * Defaults to 0 until setYear is called.
	 */
	private int year;
	private String title;
	/**
	 * modified and lastModified are separate strings; this class neither parses nor compares them.
	 */
	private String modified;
	private String lastModified;
	/**
	 * Raw List kept by reference: setSections stores the caller's list and getSections returns
	 * that same list, so changes show through both ways.
	 */
	private List sections;
	
	public final int getId() {
		return this.id;
	}
	
	public final void setId(int id) {
		this.id = id;
	}
	
	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setSections(List sections) {
		this.sections = sections;
	}
	
	public final String getTitle() {
		return this.title;
	}
	
	public final void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public final void setModified(String modified) {
		this.modified=modified;
	}

    public final int getCourseId() {
        return this.courseId;
    }
    
    public final void setYear(int year) {
		this.year=year;
	}
    
    public final void setLastModified(String lastModified) {
    	this.lastModified=lastModified;
    }
    
    public final int getYear() {
        return this.year;
    }
	
	public final String getModified() {
		return this.modified;
	}
	
	public final String getLastModified() {
		return this.lastModified;
	}
	
	public final List getSections() {
		return this.sections;
	}
}
