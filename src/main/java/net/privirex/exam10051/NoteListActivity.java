/*
 * Lists the current bank's notes in pages of 20, with a footer tapped to load more. onCreate sets
 * up a NoteListQuery for the bank's course id starting at the first page, and loadNotes runs
 * NoteLoadTask with it. Each result arrives in onNotesLoaded, which wraps the records in Holder
 * objects and appends them to notes, the list the adapter shows. A null adapter means no page has
 * been shown yet, so the next result takes the first-page path that dismisses the spinner. Refresh
 * clears the notes, footer and adapter and resets the query page.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import net.privirex.MessageAdapter;
import net.privirex.Holder;
import net.privirex.Result;
import net.privirex.model.ChapterInfo;
import net.privirex.model.ExamRecord;

import java.util.ArrayList;
import java.util.List;

public class NoteListActivity extends Activity {
	ArrayList notes;
	private ChapterInfo course;
	ProgressDialog progressDialog;
	ListView listView;
	Button editButton;
	Button deleteButton;
	CheckBox checkAllBox;
	View actionBar;
	NoteListAdapter adapter;
	View footerView;
	TextView footerText;
	ProgressBar footerProgress;
	int editMode = 0;
	NoteListQuery loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note_list);
		course = AppDataStore.getInstance().getBank();

		ImageView closeButton = (ImageView) findViewById(R.id.titlebar_back);
		closeButton.setOnClickListener(new NoteListCloseListener(this));
		editButton = (Button) findViewById(R.id.titlebar_edit);
		editButton.setOnClickListener(new NoteListEditToggleListener(this));
		listView = (ListView) findViewById(R.id.note_listview);
		listView.setOnItemClickListener(new NoteItemClickListener(this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("读取数据...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
		notes = new ArrayList();
		// The same query object goes to every NoteLoadTask, so page state carries over from one
		// load to the next.
		loader = new NoteListQuery(this);
		// Results are filtered by the bank's course id, and the query starts from its first page.
		loader.setCourseId(course.getCourseId());
		loader.resetPage();
		loadNotes();
	}


	final void loadNotes() {
		NoteLoadTask task = new NoteLoadTask(this, this);
		task.execute(loader);
	}

	/**
	 * Rows are appended when earlier notes exist or the new page has items. With nothing loaded
	 * and nothing returned, the list shows a no-data message instead. notes holds Holder wrappers,
	 * not the ExamRecords themselves.
	 */
	final void onNotesLoaded(Result result) {
		List list = result.getList();
		if (notes.size() != 0 || list != null && list.size() != 0) {
			for (ExamRecord note : (List<ExamRecord>) list) {
				notes.add(new Holder(note));
			}
			// a full first page of 20 means more may follow
			if (notes.size() == 20 && footerView == null) {
				// The footer is added once, after a full first page. Reaching 40 or 60, or an
				// empty page after exactly 20, does not add it again.
				footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
				footerView.setOnClickListener(new NoteReloadListener(this));
				footerProgress = (ProgressBar) footerView.findViewById(R.id.loading_progress);
				footerText = (TextView) footerView.findViewById(R.id.loading_text);
				listView.addFooterView(footerView);
			}
			// A short page means the end: 20 loaded plus 7 (or 0) more, and the footer is
			// removed. A first page under 20 never gets a footer.
			if (list.size() < 20 && footerView != null) {
				listView.removeFooterView(footerView);
				footerView = null;
			}
			// First page: a new adapter wraps notes, the edit button appears only if there is at
			// least one note, and the spinner from onCreate or refresh is dismissed.
			if (adapter == null) {
				adapter = new NoteListAdapter(this, this, notes);
				listView.setAdapter(adapter);
				if (notes.size() > 0) {
					editButton.setVisibility(View.VISIBLE);
				}
				progressDialog.dismiss();
				return;
			}
			// Later page: notes has already grown in place, so the existing adapter only needs a
			// refresh. The footer's spinner is hidden and its label is reset for the next tap.
			adapter.notifyDataSetChanged();
			footerProgress.setVisibility(View.GONE);
			footerText.setText("加载余下数据");
			return;
		}
		listView.setAdapter(new MessageAdapter(this, "暂无数据."));
		progressDialog.dismiss();
	}

	/**
	 * Finds the action bar and links its delete button and select-all box to their listeners.
	 */
	final void initActionBar() {
		actionBar = findViewById(R.id.actionbar);
		deleteButton = (Button) findViewById(R.id.actionbar_delete);
		deleteButton.setOnClickListener(new NoteDeleteSelectedListener(this));
		checkAllBox = (CheckBox) findViewById(R.id.actionbar_checkall);
		checkAllBox.setOnCheckedChangeListener(new NoteSelectAllListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_note_list, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 carries, under "index", the position of a note to drop. It indexes notes,
		// the list the adapter shows, so the row disappears on notify; data must be non-null in
		// this case.
		if (resultCode == 1) {
			Bundle e = data.getExtras();
			int index = e.getInt("index");
			notes.remove(index);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
			case R.id.action_refresh:
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("读取数据...");
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(true);
				progressDialog.show();
				notes.clear();
				if (footerView != null) {
					listView.removeFooterView(footerView);
					footerView = null;
				}
				// A null adapter sends the next result through onNotesLoaded's first-page path.
				// With the footer removed, the 20-row check can add the footer again.
				adapter = null;
				loader.resetPage();
				loadNotes();
				break;
			default:
				ret = super.onOptionsItemSelected(item);
				break;
		}
		return ret;
	}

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
