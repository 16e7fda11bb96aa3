/*
 * Close-button listener for the note popup. It reaches QuestionInfoActivity through
 * ShowNoteClickListener, dismisses the popup and nulls the field, so the next note click finds
 * nothing to dismiss.
 */
package net.privirex.exam10051;

import android.view.View;

final class NoteCloseListener implements View.OnClickListener {
    NoteCloseListener(ShowNoteClickListener shownoteclicklistener) {
        listener = shownoteclicklistener;
    }

    @Override
    public final void onClick(View view) {
        listener.activity.popup.dismiss();
        listener.activity.popup = null;
    }

    final ShowNoteClickListener listener;
}
