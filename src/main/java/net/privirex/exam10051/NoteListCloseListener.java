/*
 * Click handler that closes NoteListActivity by calling finish on it.
 */
package net.privirex.exam10051;

import android.view.View;

final class NoteListCloseListener implements View.OnClickListener {
	final NoteListActivity activity;

	NoteListCloseListener(NoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
