package net.privirex.model;

/**
 * Value holder for one chapter. The ints default to 0 and title to null until the setters are
 * called.
 */
public final class ChapterInfo {
	private int chapterId;
	private String title;
	private int pageCount;
	private int duration;

	public final int getChapterId() {
		return this.chapterId;
	}
	
	public final void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}
	
	public final void setTitle(String title) {
        this.title = title;
	}
	public final String getTitle() {
		return this.title;
	}
	
	public final void setPageCount(int count) {
		this.pageCount = count;
	}
	public final int getPageCount() {
		return this.pageCount;
	}
	
	public final void setDuration(int duration) {
		this.duration = duration;
	}
	public final int getDuration() {
		return this.duration;
	}
}
