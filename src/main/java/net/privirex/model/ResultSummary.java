/*
 * Value holder for one section of a paper: id, section number and title, paper id, and a raw list
 * of items.
 */
package net.privirex.model;

import java.util.List;

public final class ResultSummary {
	private int id;
	/**
	 * The section number is text, not an int.
	 */
	private String sectionNo;
	private String sectionTitle;
	private int paperId;
	/**
	 * A raw List kept by reference, so the same list passes in and out.
	 */
	private List items;

	public final int getId() {
		return this.id;
	}
	
	public final void setId(int id) {
		this.id = id;
	}
	
	public final void setSectionNo(String sectionNo) {
		this.sectionNo = sectionNo;
	}

	public final void setItems(List items) {
		this.items = items;
	}
	
	public final int getPaperId() {
		return this.paperId;
	}
	
	public final void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public final void setSectionTitle(String sectionTitle) {
		this.sectionTitle=sectionTitle;
	}

    public final String getSectionNo() {
        return this.sectionNo;
    }
    
    public final String getSectionTitle() {
    		return this.sectionTitle;
    }
	
	public final List getItems() {
		return this.items;
	}
}
