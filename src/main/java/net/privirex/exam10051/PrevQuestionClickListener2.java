package net.privirex.exam10051;

import android.view.View;

final class PrevQuestionClickListener2 implements View.OnClickListener {
	final PaperQuestionActivity activity;
	
	PrevQuestionClickListener2(PaperQuestionActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		// Steps back one question and redraws from the new index.
		activity.index -= 1;
		activity.showQuestion();
	}
}
