package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.ExamService;

final class FeedbackSubmitTask extends AsyncTask {

	final FeedbackActivity owner;
	private FeedbackActivity activity;

	public FeedbackSubmitTask(FeedbackActivity owner, FeedbackActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	/**
	 * Runs off the UI thread. The first string is the feedback text.
	 */
	@Override
	protected final Object doInBackground(Object... params) {

		// 字符
		String text = ((String[]) params)[0];
		// 调用
		return ExamService.getInstance().sendFeedback(text);

	}

	@Override
	protected final void onPostExecute(Object result) {

		// The send result is not read; onFeedbackSubmitted runs on the UI thread either way.
		FeedbackActivity.onFeedbackSubmitted(this.activity);

	}

}
