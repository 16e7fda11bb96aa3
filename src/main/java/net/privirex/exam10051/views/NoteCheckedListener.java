/*
 * Copies a check box's checked state into the note item of its FENoteItemView each time the state
 * changes.
 */
package net.privirex.exam10051.views;

import android.widget.CompoundButton;

final class NoteCheckedListener implements
		CompoundButton.OnCheckedChangeListener {

	NoteCheckedListener(FENoteItemView view) {
		this.view = view;
	}

	final FENoteItemView view;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		view.noteItem.setChecked(isChecked);
	}
}
