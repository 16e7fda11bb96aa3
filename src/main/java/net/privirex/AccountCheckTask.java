/*
 * Runs ExamDataService.refreshSerialNumbers off the UI thread and then, back on the UI thread,
 * calls the listener if one was set. The Integer arguments are ignored, and the Result is not
 * passed on to the listener.
 */
package net.privirex;

import android.content.Context;
import android.os.AsyncTask;

/**
 * 账户检查：从服务器同步已激活的序列号，刷新 SerialCache，完成后通知监听器
 */
public final class AccountCheckTask extends AsyncTask<Integer, Void, Result> {

	private final Context context;
	private LoadListener listener;

	public AccountCheckTask(Context context) {
		this.context = context;
	}

	public void setListener(LoadListener listener) {
		this.listener = listener;
	}

	@Override
	protected Result doInBackground(Integer... params) {
		return new ExamDataService(context).refreshSerialNumbers();
	}

	@Override
	protected void onPostExecute(Result result) {
		if (listener != null) {
			listener.onLoadFinished();
		}
	}
}
