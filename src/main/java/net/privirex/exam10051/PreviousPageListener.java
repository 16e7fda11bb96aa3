/*
 * Click listener that lowers QuestionTestActivity's index by one, then calls showQuestion to draw
 * the previous question.
 */
package net.privirex.exam10051;

import android.view.View;

final class PreviousPageListener implements View.OnClickListener {
    PreviousPageListener(QuestionTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.index--;
        activity.showQuestion();
    }

    final QuestionTestActivity activity;
}
