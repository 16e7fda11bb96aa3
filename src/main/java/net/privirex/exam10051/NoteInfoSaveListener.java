/*
 * Deletes the shown note through ExamDataService, then finishes with result code 1 and the
 * original intent, which tells the caller the note changed.
 */
package net.privirex.exam10051;

import android.view.View;

import net.privirex.ExamDataService;

final class NoteInfoSaveListener implements View.OnClickListener {
	final NoteInfoActivity activity;

	NoteInfoSaveListener(NoteInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ExamDataService doa = new ExamDataService(activity);
		doa.deleteNote(activity.note);
		activity.setResult(1, activity.getIntent());
		activity.finish();
	}

}
