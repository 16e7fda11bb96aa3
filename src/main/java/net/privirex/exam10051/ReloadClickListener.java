package net.privirex.exam10051;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final PaperListActivity activity;

	ReloadClickListener(PaperListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Moves to the next page and loads it, from the cache first.
		activity.request.page += 1;
		activity.request.refresh = false;
		activity.loadPapers();
	}
}
