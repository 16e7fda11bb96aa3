package net.privirex.model;

/**
 * Value holder for one course. The ints default to 0 and title to null until the setters are
 * called.
 */
public final class ChapterInfo {
	private int courseId;
	private String title;
	private int hasCht;
	private int hasInfo;

	public final int getCourseId() {
		return this.courseId;
	}
	
	public final void setCourseId(int courseId) {
		this.courseId = courseId;
	}
	
	public final void setTitle(String title) {
        this.title = title;
	}
	public final String getTitle() {
		return this.title;
	}
	
	public final void setHasCht(int hasCht) {
		this.hasCht = hasCht;
	}
	public final int getHasCht() {
		return this.hasCht;
	}
	
	public final void setHasInfo(int hasInfo) {
		this.hasInfo = hasInfo;
	}
	public final int getHasInfo() {
		return this.hasInfo;
	}
}
