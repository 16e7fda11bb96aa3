/*
 * Redo mistakes button: when there is at least one mistake, it stores the mistakes in AppDataStore
 * and finishes the result screen with code 2. With none, the tap does nothing.
 */
package net.privirex.exam10051;

import android.view.View;

final class RedoMistakesClickListener implements View.OnClickListener {
	final PaperResultActivity activity;
	
	RedoMistakesClickListener(PaperResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		if(activity.mistakes.size() > 0) {
			AppDataStore appStore = AppDataStore.getInstance();
			appStore.setResultList(activity.mistakes);
			activity.setResult(2);
			activity.finish();
		}
	}
}
