package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.DataProvider;
import net.privirex.DataResult;

final class FaqLoadTask extends AsyncTask {

	final FaqListActivity owner;
	private FaqListActivity activity;

	public FaqLoadTask(FaqListActivity owner, FaqListActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	private DataResult test(Integer... params) {

		DataResult bi;

		try {

			DataProvider help = new DataProvider(this.activity);
			// An argument of 1 asks getFaqs for true, and any other value asks for false.
			bi = help.getFaqs(params[0] == 1 ? true : false);

		} catch (Exception e) {

			// Any failure gives an empty DataResult, so onPostExecute always receives a result.
			bi = new DataResult();

		}

		// 返回
		return bi;

	}

	@Override
	protected final Object doInBackground(Object... params) {

		return test((Integer[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {

		DataResult bi = (DataResult) result;

		FaqListActivity
				.access$200(this.activity, bi);

	}

}
