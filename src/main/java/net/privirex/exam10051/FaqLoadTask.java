/*
 * Background loader for FAQ entries. doInBackground passes the first Integer argument to
 * ExamDataService.getFaqs as a flag, and onPostExecute hands the Result to
 * FaqListActivity.onFaqsLoaded on the UI thread.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.ExamDataService;
import net.privirex.Result;

final class FaqLoadTask extends AsyncTask {

	final FaqListActivity owner;
	private FaqListActivity activity;

	public FaqLoadTask(FaqListActivity owner, FaqListActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	private Result loadFaqs(Integer... params) {

		Result bi;

		try {

			ExamDataService help = new ExamDataService(this.activity);
			// Only 1 passes true; any other value, such as 0, passes false.
			bi = help.getFaqs(params[0] == 1 ? true : false);

		} catch (Exception e) {

			// Any failure gives an empty Result, so onPostExecute always receives a result.
			bi = new Result();

		}

		// 返回
		return bi;

	}

	@Override
	protected final Object doInBackground(Object... params) {

		return loadFaqs((Integer[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {

		Result bi = (Result) result;

		FaqListActivity
				.onFaqsLoaded(this.activity, bi);

	}

}
