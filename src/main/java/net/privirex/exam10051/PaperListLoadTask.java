/*
 * Loads one page of exam papers off the UI thread for PaperListActivity. doInBackground reads
 * course id, page and refresh from a PaperQueryState and queries a new ExamDataService bound to
 * the activity. onPostExecute passes the Result to onPapersLoaded on the UI thread. A query that
 * throws comes back as a Result with code -99.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.ExamDataService;
import net.privirex.Result;

final class PaperListLoadTask extends AsyncTask {
    private PaperListActivity paperListActivity;
    final PaperListActivity activity;
    
    public PaperListLoadTask(PaperListActivity activity, PaperListActivity paperListActivity) {
        super();
        
        this.activity = activity;
        
        this.paperListActivity = paperListActivity;
    }

    /**
     * Fetches one page of papers. Any exception yields an empty failed Result instead of failing
     * the task, so the activity always receives a result.
     */
    private Result queryPapers(PaperQueryState... params) {
        Result result;
        
        try {
        	ExamDataService dataService = new ExamDataService(this.paperListActivity);
        	PaperQueryState state = params[0];
            result = dataService.getTestPapers(state.courseId, state.page, state.refresh);
        } catch(Exception exc) {
            result = new Result();
            result.setCode(-99);
        }
        
        return result;
    }
    @Override
    protected final Object doInBackground(Object... paramList) {
        // Only the first PaperQueryState is used.
        return this.queryPapers((PaperQueryState[])paramList);
    }

    @Override
    protected final void onPostExecute(Object object) {
        Result result = (Result)object;
        this.paperListActivity.onPapersLoaded(result);
     }
}
