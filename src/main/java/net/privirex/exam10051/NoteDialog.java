/*
 * Inflates the note editor layout into itself. setNote loads an ExamRecord's text into the editor,
 * and saveNote writes the edited text back through ExamDataService. setNote must run before
 * saveNote, because saveNote writes into the stored note.
 */
package net.privirex.exam10051;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import net.privirex.ExamDataService;
import net.privirex.model.ExamRecord;

/**
 * Inline editor for a note's text, saved through ExamDataService.
 */
public class NoteDialog extends LinearLayout {
	private ExamRecord note;
	private EditText noteEditor;
	private ProgressDialog progressDialog;

	public NoteDialog(Context context) {
		this(context, null);
	}

	public NoteDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.dialog_note, this, true);
		noteEditor = (EditText) findViewById(R.id.note_editor);
	}

	/**
	 * note must not be null: its text is read whenever the editor view exists.
	 */
	public final void setNote(ExamRecord note) {
		this.note = note;
		if (this.noteEditor != null) {
			this.noteEditor.setText(note.getNoteText());
		}
	}

	/**
	 * Copies the editor text into the note and saves it on the calling thread while a spinner
	 * shows. It returns 1 in every case.
	 */
	public final int saveNote() {
		progressDialog = new ProgressDialog(getContext());
		progressDialog.setMessage("处理中...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
		ExamDataService s = new ExamDataService(getContext());
		note.setNoteText(noteEditor.getText().toString());
		s.saveNote(note);
		progressDialog.dismiss();
		return 1;
	}
}
