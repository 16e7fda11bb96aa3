/*
 * Exercises the course notes tab. Notes are written straight through ExamDataService.saveNote,
 * then NoteListActivity is opened with the tab's own intent. Its rows, paging footer, edit mode,
 * check boxes and deletion are checked against the views and also against what getNotes returns
 * from storage. setUp takes the first course from a server load as the current bank and loads one
 * page of its questions, so a real question serves as every note's source. The note-screen tests
 * start NoteInfoActivity by clicking a row and hand its result back to the list themselves.
 */
package net.privirex.exam10051;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import net.privirex.ExamDataService;
import net.privirex.MessageAdapter;
import net.privirex.ServerTest;
import net.privirex.model.ChapterInfo;
import net.privirex.model.ExamRecord;
import net.privirex.model.Question;
import net.privirex.exam10051.views.FENoteItemView;
import net.privirex.exam10051.views.FEQuestionView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** 笔记 tab: list, pages, edit mode, check-all, delete, note screen. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest extends ServerTest {
	/**
	 * Shared by setUp, saveNote and storedTitles; every test gets fresh values from setUp.
	 */
	private Context ctx;
	private ChapterInfo bank;
	private Question source;

	@Before
	public void setUp() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		// getCourses(true) asks the server that ServerTest started, so bank is the first course it
		// lists; setBank makes it the course CourseTabActivity opens.
		bank = (ChapterInfo) new ExamDataService(ctx).getCourses(true).getList().get(0);
		AppDataStore.getInstance().setBank(bank);
		// the question bank's load stores the questions, as the 题库 tab does
		source = (Question) new ExamDataService(ctx).getQuestions(bank.getCourseId(), "", 1)
				.getItems().get(0);
	}

	/** Saves a note as the question screen's note button does (ShowNoteClickListener + NoteDialog). */
	private void saveNote(int courseId, String text) {
		// Every note points at the same source question; only the course id and the text differ,
		// so the tests tell notes apart by their text.
		ExamRecord note = new ExamRecord();
		note.setCourseId(courseId);
		note.setChapterId(0);
		note.setSourceId(source.getQuestionId());
		note.setSourceType(1);
		// The summary is the source content as truncate shortens it, the same value the note
		// screen would store.
		note.setSourceSummary(QuestionInfoActivity.truncate(source.getContent()));
		note.setNoteText(text);
		new ExamDataService(ctx).saveNote(note);
	}

	private void saveNotes(int n) {
		// Notes are saved in order as note 0 … note n-1. The list and storedTitles return them in
		// that order, which the assertions on positions rely on.
		for (int i = 0; i < n; i++)
			saveNote(bank.getCourseId(), "note " + i);
	}

	/** Opens the course's tabs and switches to 笔记, then waits for the first page. */
	private NoteListActivity openNotes() throws Exception {
		// CourseTabActivity is opened with no intent; it reads the current course from
		// AppDataStore, which setUp filled.
		CourseTabActivity tabs = open(CourseTabActivity.class, null);
		// Robolectric's TabHost starts no child activity: start the 笔记 tab's own intent
		Intent tab = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("tab_note")).getContentAsIntent();
		assertEquals(NoteListActivity.class.getName(), tab.getComponent().getClassName());
		// Opened with the tab's own intent, then waits until the first page's progress dialog has
		// closed.
		final NoteListActivity list = open(NoteListActivity.class, tab);
		waitFor(() -> !list.progressDialog.isShowing());
		return list;
	}

	/** Lays the list out so that its rows exist as child views. */
	private static List<FENoteItemView> rows(NoteListActivity list) {
		// A ListView creates its row views only during layout, so it is measured and laid out
		// first. A height of 8000 px lets every row these tests count be laid out at once, and
		// all() then picks out the note rows, not the footer.
		list.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.listView.layout(0, 0, 480, 8000);
		return all(list.listView, FENoteItemView.class);
	}

	private static CheckBox check(View row) {
		// Each row's check box has this id.
		return (CheckBox) row.findViewById(R.id.listview_item_check);
	}

	/**
	 * Reads page 1 of the course's notes, chapter 0, from storage rather than from the list, so
	 * deletions are checked where they are kept. One page is enough for the at most four notes
	 * these checks see.
	 */
	private List<String> storedTitles() {
		List<String> titles = new ArrayList<String>();
		for (Object o : new ExamDataService(ctx).getNotes(bank.getCourseId(), 0, 1).getList())
			titles.add(((ExamRecord) o).getNoteText());
		return titles;
	}

	@Test
	public void notesTabListsTheCourseNotes() throws Exception {
		saveNotes(3);
		// A note under a different course id (the bank's id plus 1000) must not be listed, leaving
		// 3 rows.
		saveNote(bank.getCourseId() + 1000, "other course");
		NoteListActivity list = openNotes();
		List<FENoteItemView> rows = rows(list);
		assertEquals(3, rows.size());
		assertEquals("note 2", text(rows.get(2), R.id.listview_item_text));
		// Check boxes stay hidden outside edit mode.
		assertEquals(View.GONE, check(rows.get(0)).getVisibility());
		assertEquals(View.VISIBLE, list.editButton.getVisibility());
		// Three notes are fewer than a page of 20, so no footer is added.
		assertEquals(0, list.listView.getFooterViewsCount());
	}

	@Test
	public void noNotesShowsTheNoDataRow() throws Exception {
		// No notes: the list gets a MessageAdapter with the no-data row, and there is nothing to
		// edit, so the edit button is hidden.
		NoteListActivity list = openNotes();
		assertTrue(list.listView.getAdapter() instanceof MessageAdapter);
		assertEquals("暂无数据.", list.listView.getAdapter().getItem(0));
		assertEquals(View.GONE, list.editButton.getVisibility());
	}

	@Test
	public void refreshAndFooterLoadTheSecondPage() throws Exception {
		saveNotes(20);
		final NoteListActivity list = openNotes();
		// A full first page of 20 gets a footer, since more notes may follow it.
		assertEquals(20, list.notes.size());
		assertEquals(1, list.listView.getFooterViewsCount());
		// refresh reloads the first page and keeps one footer
		shadowOf(list).clickMenuItem(R.id.action_refresh);
		waitFor(() -> list.adapter != null);
		assertEquals(1, list.listView.getFooterViewsCount());
		// exactly 20: the footer loads an empty page and goes
		list.footerView.performClick();
		assertEquals("读取数据...", list.footerText.getText().toString());
		waitFor(() -> list.listView.getFooterViewsCount() == 0);
		assertEquals(20, rows(list).size());
		assertEquals("加载余下数据", list.footerText.getText().toString());

		// five more: a refresh gives the full first page its footer again, which loads them
		saveNotes(5);
		shadowOf(list).clickMenuItem(R.id.action_refresh);
		waitFor(() -> list.adapter != null);
		assertEquals(1, list.listView.getFooterViewsCount());
		list.footerView.performClick();
		waitFor(() -> list.notes.size() == 25);
		assertEquals("note 4", ((ExamRecord) ((net.privirex.Holder) list.notes.get(24)).getNote()).getNoteText());
		assertEquals(0, list.listView.getFooterViewsCount());
	}

	@Test
	public void editModeShowsCheckBoxesAndDoneHidesThem() throws Exception {
		saveNotes(20);
		NoteListActivity list = openNotes();
		// Entering edit mode relabels the button, shows the action bar and removes the footer, so
		// only notes can be ticked.
		list.editButton.performClick();
		assertEquals("完成", list.editButton.getText().toString());
		assertEquals(View.VISIBLE, list.actionBar.getVisibility());
		assertEquals(0, list.listView.getFooterViewsCount());
		List<FENoteItemView> rows = rows(list);
		assertEquals(View.VISIBLE, check(rows.get(0)).getVisibility());
		// Check-all ticks every note, and leaving edit mode clears those ticks again, as Holder 0
		// shows. The footer comes back too.
		list.checkAllBox.performClick();
		list.editButton.performClick();
		assertEquals("编辑", list.editButton.getText().toString());
		assertEquals(View.GONE, list.actionBar.getVisibility());
		assertEquals(1, list.listView.getFooterViewsCount());
		assertEquals(View.GONE, check(rows(list).get(0)).getVisibility());
		assertFalse(((net.privirex.Holder) list.notes.get(0)).isChecked());
		// the next edit starts with check-all unticked
		list.editButton.performClick();
		assertFalse(list.checkAllBox.isChecked());
	}

	@Test
	public void deleteRemovesTheTickedNotesAndCheckAllTicksEvery() throws Exception {
		saveNotes(4);
		NoteListActivity list = openNotes();
		list.editButton.performClick();
		List<FENoteItemView> rows = rows(list);
		// Rows 0 and 2 hold note 0 and note 2, so deleting them leaves note 1 and note 3, both on
		// screen and in storage.
		check(rows.get(0)).performClick();
		check(rows.get(2)).performClick();
		list.deleteButton.performClick();
		assertEquals(2, list.notes.size());
		assertEquals("note 1", text(rows(list).get(0), R.id.listview_item_text));
		assertEquals(java.util.Arrays.asList("note 1", "note 3"), storedTitles());

		// Check-all followed by delete empties the list and storage and unticks check-all.
		list.checkAllBox.performClick();
		for (FENoteItemView row : rows(list))
			assertTrue(check(row).isChecked());
		list.deleteButton.performClick();
		assertEquals(0, list.notes.size());
		assertEquals(0, rows(list).size());
		assertFalse(list.checkAllBox.isChecked());
		assertTrue(storedTitles().isEmpty());
	}

	private NoteInfoActivity openNote(NoteListActivity list, int position) {
		View row = rows(list).get(position);
		// The real row view is passed to the item click. The note screen is started for a result,
		// and its intent is then opened directly.
		list.listView.performItemClick(row, position, 0);
		ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(NoteInfoActivity.class.getName(), started.intent.getComponent().getClassName());
		return open(NoteInfoActivity.class, started.intent);
	}

	@Test
	public void noteOpensWithItsTextAndSourceQuestion() throws Exception {
		saveNotes(2);
		NoteListActivity list = openNotes();
		// Row 1 holds note 1, whose text becomes the note screen's summary.
		NoteInfoActivity info = openNote(list, 1);
		assertEquals("note 1", text(info, R.id.note_info_summary));
		ViewGroup layout = (ViewGroup) info.findViewById(R.id.note_info_layout);
		// The note layout has two children, and the second is the view of the source question.
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(1) instanceof FEQuestionView);
		// The question's HTML is reduced to plain text, and its first 10 characters (all of them
		// if shorter) must appear among the question view's texts.
		String plain = android.text.Html.fromHtml(source.getContent()).toString().trim();
		assertTrue(texts(layout.getChildAt(1)).contains(plain.substring(0, Math.min(10, plain.length()))));
	}

	@Test
	public void deleteOnNoteScreenRemovesItAndTheListDropsIt() throws Exception {
		saveNotes(3);
		NoteListActivity list = openNotes();
		NoteInfoActivity info = openNote(list, 1);
		// Deleting on the note screen finishes it with result code 1.
		info.findViewById(R.id.titlebar_delete).performClick();
		assertTrue(info.isFinishing());
		ShadowActivity shadow = shadowOf(info);
		assertEquals(1, shadow.getResultCode());
		// The result is handed to the list by hand with request code 0. Storage then holds note 0
		// and note 2, and the list has dropped its row 1, so notes[1] is note 2.
		shadowOf(list).callOnActivityResult(0, shadow.getResultCode(), shadow.getResultIntent());
		assertEquals(java.util.Arrays.asList("note 0", "note 2"), storedTitles());
		assertEquals(2, rows(list).size());
		assertEquals("note 2", ((ExamRecord) ((net.privirex.Holder) list.notes.get(1)).getNote()).getNoteText());
	}
}
