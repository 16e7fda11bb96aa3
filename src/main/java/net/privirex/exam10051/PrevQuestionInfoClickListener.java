/*
 * Previous button on the question info screen: it steps the index back and redraws. At index 0 it
 * shows a short toast that this is already the first record.
 */
package net.privirex.exam10051;

import android.view.View;
import android.widget.Toast;

final class PrevQuestionInfoClickListener implements View.OnClickListener {
	final QuestionInfoActivity activity;
	
	PrevQuestionInfoClickListener(QuestionInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if(activity.index > 0) {
            activity.index -= 1;
            activity.showQuestion();
        } else {
            Toast.makeText(activity, "已是第一条记录", Toast.LENGTH_SHORT).show();
        }
	}
}
