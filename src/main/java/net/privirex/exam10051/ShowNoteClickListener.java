/*
 * Opens the note editor for QuestionInfoActivity's current question. The NoteDialog is created
 * once, with its close and save buttons wired, and kept on the activity. Each click builds a new
 * ExamRecord and a new full-screen PopupWindow around that dialog.
 */
package net.privirex.exam10051;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import net.privirex.model.CounterHolder;
import net.privirex.model.ExamRecord;

final class ShowNoteClickListener implements View.OnClickListener {
    ShowNoteClickListener(QuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing any open popup first keeps a repeat click from leaving an older window on
        // screen.
        if(activity.popup != null)
            activity.popup.dismiss();
        if(activity.noteDialog == null)
        {
            activity.noteDialog = new NoteDialog(activity);
            ((Button)activity.noteDialog.findViewById(R.id.titlebar_close)).setOnClickListener(new NoteCloseListener(this));
            ((Button)activity.noteDialog.findViewById(R.id.titlebar_save)).setOnClickListener(new NoteSaveListener(this));
        }
        ExamRecord note = new ExamRecord();
        note.setCourseId(AppDataStore.getInstance().getBank().getCourseId());
        CounterHolder activation = AppDataStore.getInstance().getActivation();
        // The chapter id comes from AppDataStore's stored count, or is 0 when none is stored.
        if(activation != null)
            note.setChapterId(activation.getCount());
        else
            note.setChapterId(0);
        // The note points at the question through its id as source id, with source type 1 and a
        // truncated summary of its content.
        note.setSourceId(activity.currentQuestion.getQuestionId());
        note.setSourceType(1);
        note.setSourceSummary(QuestionInfoActivity.truncate(activity.currentQuestion.getContent()));
        activity.noteDialog.setNote(note);
        // true makes the popup focusable so it takes input.
        activity.popup = new PopupWindow(activity.noteDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        activity.popup.showAtLocation(((ViewGroup)activity.findViewById(android.R.id.content)).getRootView(), Gravity.CENTER, 0, 0);
    }

    final QuestionInfoActivity activity;
}
