/*
 * Toggles NoteListActivity between browsing (editMode 0) and selection editing (editMode 1). It
 * shows or hides the action bar, relabels the edit button and removes or restores the load-more
 * footer.
 */
package net.privirex.exam10051;

import android.view.View;

import java.util.Iterator;

import net.privirex.Holder;

final class NoteListEditToggleListener implements View.OnClickListener {
	final NoteListActivity activity;
	
	NoteListEditToggleListener(NoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Leaving edit mode clears every note's checked flag first, so nothing stays selected for
		// the next edit.
		if (activity.editMode != 0) {
			activity.editMode = 0;
			for (Iterator itor = activity.notes.iterator(); itor.hasNext();) {
				Holder holder = (Holder) itor.next();
				holder.setChecked(false);
			}
			activity.adapter.notifyDataSetChanged();
			activity.checkAllBox.setChecked(false);
			activity.actionBar.setVisibility(View.GONE);
			activity.editButton.setText("编辑");
			if (activity.footerView != null)
				activity.listView.addFooterView(activity.footerView);
		} else {
			// The action bar is built lazily, the first time edit mode is entered.
			if (activity.actionBar == null)
				activity.initActionBar();
			activity.editMode = 1;
			activity.adapter.notifyDataSetChanged();
			activity.actionBar.setVisibility(View.VISIBLE);
			activity.checkAllBox.setSelected(false);
			activity.editButton.setText("完成");
			// The footer is removed while editing and added back on exit.
			if (activity.footerView != null)
				activity.listView.removeFooterView(activity.footerView);
		}
	}
}
