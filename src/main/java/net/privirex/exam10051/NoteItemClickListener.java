/*
 * Opens NoteInfoActivity for the tapped note and waits for a result with request code 0. The note
 * goes in as the Serializable extra "note" and its list position as "index". The position indexes
 * activity.notes directly.
 */
package net.privirex.exam10051;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

import net.privirex.Holder;

final class NoteItemClickListener implements AdapterView.OnItemClickListener {
	final NoteListActivity activity;

	NoteItemClickListener(NoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Holder holder = (Holder) activity.notes.get(position);
		Intent intent = new Intent();
		intent.setClass(activity, NoteInfoActivity.class);
		intent.putExtra("note", (Serializable) holder.getNote());
		intent.putExtra("index", position);
		activity.startActivityForResult(intent, 0);
	}
}
