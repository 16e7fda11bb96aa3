package net.privirex.model;

import java.util.List;

public final class ResultSummary {
	private int id;
	private String title;
	private String content;
	private int score;
	/**
	 * Raw List kept by reference: setItems stores the caller's list and getItems hands back that
	 * same list. Element types are not checked.
	 */
	private List items;

	public final int getId() {
		return this.id;
	}
	
	public final void setId(int id) {
		this.id = id;
	}
	
	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setItems(List items) {
		this.items = items;
	}
	
	public final int getScore() {
		return this.score;
	}
	
	public final void setScore(int score) {
		this.score = score;
	}

	public final void setContent(String content) {
		this.content=content;
	}

    public final String getTitle() {
        return this.title;
    }
    
    public final String getContent() {
    		return this.content;
    }
	
	public final List getItems() {
		return this.items;
	}
}
