/*
 * Loads a full exam paper for PaperInfoActivity off the UI thread. The paper is looked up by the
 * id of the first ExamPaper passed in, and its content is loaded with the activity's reloading
 * flag. The Result goes to onPaperLoaded on the UI thread, and service exceptions are not caught
 * here.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.ExamDataService;
import net.privirex.Result;
import net.privirex.model.ExamPaper;

final class PaperLoadTask extends AsyncTask {
    final PaperInfoActivity activity;
    private PaperInfoActivity paperInfoActivity;
    
    public PaperLoadTask(PaperInfoActivity activity, PaperInfoActivity paperInfoActivity) {
        super();
        
        this.activity = activity;
        
        this.paperInfoActivity = paperInfoActivity;
    }

    @Override
    protected final Object doInBackground(Object... paramList) {
        ExamPaper[] params = (ExamPaper[])paramList;
        ExamDataService dataService = new ExamDataService(this.paperInfoActivity);
        ExamPaper paperData = dataService.loadTestPaperById(params[0].getId());
        // reloading is read when the task runs in the background, not when it is created.
        Result result = dataService.loadTestPaper(paperData, this.activity.reloading);
        
        return result;
    }

    @Override
    protected final void onPostExecute(Object object) {
        Result result = (Result)object;
        this.paperInfoActivity.onPaperLoaded(result);
     }
}
