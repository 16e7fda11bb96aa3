/*
 * Reacts to the select-all checkbox by setting every note's checked flag. It then updates the
 * visible rows directly, so they change without a full adapter refresh.
 */
package net.privirex.exam10051;

import android.widget.CompoundButton;

import java.util.Iterator;

import net.privirex.Holder;
import net.privirex.exam10051.views.FENoteItemView;

final class NoteSelectAllListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final NoteListActivity activity;

	NoteSelectAllListener(NoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		Holder holder;
		// The update clause runs after each next(), so each holder is set right after it is
		// fetched.
		for (Iterator itor = activity.notes.iterator(); itor.hasNext(); holder
				.setChecked(isChecked))
			holder = (Holder) itor.next();

		int count = activity.listView.getChildCount();
		for (int i = 0; i < count; i++) {
			FENoteItemView item = (FENoteItemView) activity.listView
					.getChildAt(i);
			item.setChecked(isChecked);
		}
	}
}
