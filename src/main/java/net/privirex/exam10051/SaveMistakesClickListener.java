/*
 * When there are wrong answers, stores them in AppDataStore and finishes with result code 2. With
 * none, the click does nothing.
 */
package net.privirex.exam10051;

import android.view.View;

final class SaveMistakesClickListener implements View.OnClickListener {
	final MistakeTestResultActivity activity;
	
	SaveMistakesClickListener(MistakeTestResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.wrongQuestions.size() > 0) {
			AppDataStore.getInstance().setResultList(activity.wrongQuestions);
			activity.setResult(2);
			activity.finish();
		}
	}
}
