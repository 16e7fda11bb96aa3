/*
 * Holds the course, chapter and page that NoteLoadTask passes to getNotes, and resetPage sets the
 * page back to 1.
 */
package net.privirex.exam10051;

final class NoteListQuery  {

	NoteListQuery(NoteListActivity activity) {
		super();
		this.activity = activity;
	}

	public final void resetPage() {
		page = 1;
	}

	public final void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	int chapterId;
	int page;
	int courseId;
	
	final NoteListActivity activity;
}
