/*
 * Shows one saved note: its text, and when the note's source type is a question, that question
 * rendered below the text. The ExamRecord arrives in the launching intent's extras under the key
 * "note".
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import net.privirex.ExamDataService;
import net.privirex.exam10051.views.FEQuestionView;
import net.privirex.model.ExamRecord;

public class NoteInfoActivity extends Activity {
	ExamRecord note;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note_info);
		Bundle e = getIntent().getExtras();
		// getExtras() must be non-null and hold an ExamRecord under this key, or the text lookup
		// below fails.
		note = (ExamRecord) e.get("note");

		ViewGroup layout = (ViewGroup) findViewById(R.id.note_info_layout);
		ImageView titlebarBackButton = (ImageView) findViewById(R.id.titlebar_back);
		titlebarBackButton.setOnClickListener(new NoteInfoCloseListener(this));
		Button deleteButton = (Button) findViewById(R.id.titlebar_delete);
		deleteButton.setOnClickListener(new NoteInfoSaveListener(this));

		TextView summaryText = (TextView) findViewById(R.id.note_info_summary);
		summaryText.setText(note.getNoteText());

		ExamDataService s = new ExamDataService(this);
		// Only a source type of 1 builds a question view, looked up by getSourceId(). Any other
		// value shows just the note text.
		if (note.getSourceType() == 1) {
			FEQuestionView v = FEQuestionView.create(s.getQuestion(note.getSourceId()), this);
			layout.addView(v);
			// The question view is rendered only after it has been added to the layout.
			v.render();
		} else {
			note.getSourceType();
		}

	}

	/**
	 * Analytics visibility tracking, paired with activityStop in onStop.
	 */
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
