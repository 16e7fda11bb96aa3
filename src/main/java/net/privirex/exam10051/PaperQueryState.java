package net.privirex.exam10051;

/**
 * Paging query passed to the list task: course id, page and refresh flag.
 */
final class PaperQueryState {
    final PaperListActivity activity;
	int page;
	boolean refresh;
	int courseId;

	PaperQueryState(PaperListActivity activity) {
		this.activity = activity;
	}
}
