package net.privirex.exam10051;

import net.privirex.SerialCache;
import net.privirex.exam10051.views.FEQuestionView;
import net.privirex.exam10051.views.QuestionActionListener;

final class QuestionViewListener implements QuestionActionListener {
	final PaperQuestionActivity activity;
	
	QuestionViewListener(PaperQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onQuestionAction(FEQuestionView questionView) {
		// The acting view is stored before the access check.
		activity.oldQuestionView = questionView;
		SerialCache cache = SerialCache.getInstance();
		// Code 0 grants access to the course. Any other code re-checks the account, then prompts to buy.
		int code = cache.checkAccess(activity.course);
		if(code == 0) {
			activity.refreshQuestion();
		} else {
			PaperQuestionActivity.startDataLoading(activity);
		}
	}
}
