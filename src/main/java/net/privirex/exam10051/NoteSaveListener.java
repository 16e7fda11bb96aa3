/*
 * Save-button listener for the note popup. It saves the note through the activity's NoteDialog,
 * then dismisses the popup and sets the activity's popup field to null.
 */
package net.privirex.exam10051;

import android.view.View;

final class NoteSaveListener implements View.OnClickListener {
    NoteSaveListener(ShowNoteClickListener shownoteclicklistener) {
        listener = shownoteclicklistener;
    }

    @Override
    public final void onClick(View view) {
        listener.activity.noteDialog.saveNote();
        listener.activity.popup.dismiss();
        listener.activity.popup = null;
    }

    final ShowNoteClickListener listener;
}
