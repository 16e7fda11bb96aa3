/*
 * Question number grid tap: it jumps the question screen to the tapped position, redraws, then
 * closes the popup opened by ShowQuestionNoClickListener.
 */
package net.privirex.exam10051;

import android.view.View;
import android.widget.AdapterView;

final class QuestionNoItemClickListener implements AdapterView.OnItemClickListener {
	final ShowQuestionNoClickListener parent;
	
	QuestionNoItemClickListener(ShowQuestionNoClickListener activity) { this.parent = activity; }

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		this.parent.activity.index = pos;
		this.parent.activity.showQuestion();
		this.parent.activity.popup.dismiss();
	}
}
