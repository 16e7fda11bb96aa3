/*
 * Loads a page of notes on a worker thread using the NoteListQuery passed as the first execute
 * argument. It then hands the Result to host.onNotesLoaded on the UI thread.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.ExamDataService;
import net.privirex.Result;

final class NoteLoadTask extends AsyncTask {

	public NoteLoadTask(NoteListActivity activity, NoteListActivity host) {
		this.activity = activity;
		this.host = host;
	}

	final NoteListActivity activity;
	private NoteListActivity host;

	@Override
	protected final Object doInBackground(Object[] objs) {
		// Only objs[0] is read, and it must be a NoteListQuery.
		NoteListQuery loader = (NoteListQuery) objs[0];
		ExamDataService doa = new ExamDataService(host);
		Result ret = doa.getNotes(loader.courseId, loader.chapterId,
				loader.page);
		return ret;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Result ret = (Result) result;
		host.onNotesLoaded(ret);
	}
}
