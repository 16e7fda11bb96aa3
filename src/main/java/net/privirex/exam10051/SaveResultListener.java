/*
 * Save-button listener for QuestionResultActivity. With at least one mistake, it stores
 * mistakeList in AppDataStore and finishes with result 2. With an empty list the click does
 * nothing.
 */
package net.privirex.exam10051;

import android.view.View;

final class SaveResultListener implements View.OnClickListener {
    SaveResultListener(QuestionResultActivity activity) {
        this.activity = activity;
    }

    // 有错题时保存错题列表，以结果码2关闭
    @Override
    public final void onClick(View view) {
        if(activity.mistakeList.size() > 0)
        {
            AppDataStore.getInstance().setResultList(activity.mistakeList);
            activity.setResult(2);
            activity.finish();
        }
    }

    final QuestionResultActivity activity;
}
