/*
 * Click listener that raises QuestionTestActivity's index by one, then calls showQuestion to draw
 * the question at that index.
 */
package net.privirex.exam10051;

import android.view.View;

final class NextPageListener implements View.OnClickListener {
    NextPageListener(QuestionTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.index++;
        activity.showQuestion();
    }

    final QuestionTestActivity activity;
}
