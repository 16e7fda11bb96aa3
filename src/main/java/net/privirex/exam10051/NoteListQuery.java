package net.privirex.exam10051;

final class NoteListQuery  {

	NoteListQuery(NoteListActivity activity) {
		super();
		this.activity = activity;
	}

	public final void resetPage() {
		page = 1;
	}

	public final void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	int pageSize;
	int page;
	int filterType;
	
	final NoteListActivity activity;
}
