/*
 * Click listener that steps QuestionInfoActivity to the next question while one remains, and
 * otherwise shows a short toast.
 */
package net.privirex.exam10051;

import android.view.View;
import android.widget.Toast;

final class QuestionInfoNextListener implements View.OnClickListener {
    QuestionInfoNextListener(QuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // For example, with 5 questions, indexes 0 to 3 move forward. At index 4, the last one,
        // the toast appears and the index stays.
        if(activity.index < activity.questions.size() - 1) {
            QuestionInfoActivity questioninfoactivity = activity;
            questioninfoactivity.index = questioninfoactivity.index + 1;
            activity.showQuestion();
        } else
        {
            Toast.makeText(activity, "\u5DF2\u662F\u6700\u540E\u4E00\u6761\u8BB0\u5F55", Toast.LENGTH_SHORT).show();
        }
    }

    final QuestionInfoActivity activity;
}
