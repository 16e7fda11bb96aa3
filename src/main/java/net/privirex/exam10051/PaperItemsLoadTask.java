/*
 * Builds one section's rows for the paper info list off the UI thread: a title row, then one row
 * per QuestionResult. onPostExecute passes the list to onSectionLoaded on the UI thread. Question
 * rows are numbered from the activity's itemCount, which this task advances, so later section
 * loads continue the numbering.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.privirex.model.QuestionResult;
import net.privirex.model.ResultSummary;

final class PaperItemsLoadTask extends AsyncTask {
    final PaperInfoActivity activity;
    private PaperInfoActivity paperInfoActivity;

    public PaperItemsLoadTask(PaperInfoActivity activity, PaperInfoActivity paperInfoActivity) {
        super();
        
        this.activity = activity;
        
        this.paperInfoActivity = paperInfoActivity;
    }

    @Override
    protected final Object doInBackground(Object... paramList) {
        Integer[] params = (Integer[])paramList;
        List localList = new ArrayList();
        // params[0] is the section index into the paper's section list.
        ResultSummary result = (ResultSummary)this.activity.paper.getSections().get(params[0].intValue());
        // The title row takes no position and does not advance itemCount.
        PaperInfoItem contentItem = new PaperInfoItem(activity, result.getSectionTitle());
        localList.add(contentItem);
        Iterator i = result.getItems().iterator();
        while(i.hasNext()) {
        	QuestionResult q = (QuestionResult)i.next();
        	PaperInfoItem item = new PaperInfoItem(activity, q);
        	// For example, with itemCount at 5 and 3 questions in the section, the rows get
        	// positions 5, 6 and 7 and itemCount ends at 8.
        	item.setPosition(activity.itemCount);
        	localList.add(item);
        	activity.itemCount += 1;
        }
        
        
        return localList;
    }

    @Override
    protected final void onPostExecute(Object object) {
        List<Object> data = (List)object;
        this.paperInfoActivity.onSectionLoaded(data);
     }
}
