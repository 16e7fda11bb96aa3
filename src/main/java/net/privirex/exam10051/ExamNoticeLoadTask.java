/*
 * Loads the exam notice in the background through ExamDataService and passes the Result to
 * ExamNoticeActivity.onNoticeLoaded on the UI thread.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.ExamDataService;
import net.privirex.Result;

final class ExamNoticeLoadTask extends AsyncTask<Integer,Integer,Result> {

	private ExamNoticeActivity target;
	
	final ExamNoticeActivity activity;
	
	public ExamNoticeLoadTask(ExamNoticeActivity activity, ExamNoticeActivity target) {
		this.activity = activity;
		this.target = target;
	}
	
	@Override
	protected Result doInBackground(Integer... params) {
    	ExamDataService client = new ExamDataService(ExamNoticeLoadTask.this.target);
		// A first argument of 1 passes true and any other value passes false. No exception
		// handling surrounds this call.
		return client.getExamNotice(params[0] == 1);
	}
	
	@Override
	protected void onPostExecute(Result response) {
    	// The result goes to target, not to the activity field.
    	ExamNoticeActivity.onNoticeLoaded(target, response);
	}

}
