/*
 * Saves the answer from the current question view under the question's label, publishes all
 * answers through AppDataStore, and opens MistakeTestResultActivity for a result.
 */
package net.privirex.exam10051;

import android.content.Intent;
import android.view.View;

final class SubmitResultClickListener implements View.OnClickListener {
	final MistakeTestRedoActivity activity;

	SubmitResultClickListener(MistakeTestRedoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Without a question view there is no pending answer to record. A repeated label
		// overwrites the earlier entry.
		if (activity.questionView != null) {
			activity.answers.put(activity.currentQuestion.getQuestion().getLabel(),
					activity.questionView.getAnswerRecord());
		}
		Intent intent = new Intent();
		intent.setClass(activity, MistakeTestResultActivity.class);
		AppDataStore.getInstance().setAnswers(activity.answers);
		activity.startActivityForResult(intent, 0);
	}
}
