package net.privirex.exam10051;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final PaperListActivity activity;

	ReloadClickListener(PaperListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Moves to the next page and bypasses the cache before loading again.
		activity.request.page += 1;
		activity.request.useCache = false;
		activity.loadPapers();
	}
}
