package net.privirex.exam10051;

/**
 * Paging query passed to the list task: offset, page and cache flag.
 */
final class PaperQueryState {
    final PaperListActivity activity;
	int page;
	boolean useCache;
	int offset;

	PaperQueryState(PaperListActivity activity) {
		this.activity = activity;
	}
}
