/*
 * Footer click handler that shows the loading text and spinner, advances the query to the next
 * page and calls loadNotes.
 */
package net.privirex.exam10051;

import android.view.View;

final class NoteReloadListener implements View.OnClickListener {
	final NoteListActivity activity;

	NoteReloadListener(NoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.footerText.setText("读取数据...");
		activity.footerProgress.setVisibility(View.VISIBLE);
		activity.loader.page++;
		activity.loadNotes();
	}
}
