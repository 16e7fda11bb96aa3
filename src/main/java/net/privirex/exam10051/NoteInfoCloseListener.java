/*
 * Click handler that closes NoteInfoActivity by calling finish and does nothing else.
 */
package net.privirex.exam10051;

import android.view.View;

final class NoteInfoCloseListener implements View.OnClickListener {
	final NoteInfoActivity activity;

	NoteInfoCloseListener(NoteInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
