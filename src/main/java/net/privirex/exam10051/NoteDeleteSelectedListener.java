/*
 * Removes every checked note from the list, deletes those records through ExamDataService,
 * refreshes the adapter and unchecks the select-all box.
 */
package net.privirex.exam10051;

import android.view.View;

import net.privirex.ExamDataService;
import net.privirex.Holder;
import net.privirex.model.ExamRecord;

final class NoteDeleteSelectedListener implements View.OnClickListener {
	final NoteListActivity activity;

	NoteDeleteSelectedListener(NoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int count = activity.notes.size();
		java.util.ArrayList offsets = new java.util.ArrayList();
		// Walking backwards keeps the remaining indices valid during removal. For example,
		// removing index 3 of 5 leaves indices 0 to 2 unshifted.
		for (int i = count - 1; i >= 0; i--) {
			Holder holder = (Holder) activity.notes.get(i);
			if (holder.isChecked()) {
				activity.notes.remove(i);
				offsets.add((ExamRecord) holder.getNote());
			}
		}

		// The database and the adapter are touched only when at least one note was checked.
		if (offsets.size() > 0) {
			ExamDataService doa = new ExamDataService(activity);
			doa.deleteNotes(offsets);
			activity.adapter.notifyDataSetChanged();
		}
		activity.checkAllBox.setChecked(false);
	}

}
