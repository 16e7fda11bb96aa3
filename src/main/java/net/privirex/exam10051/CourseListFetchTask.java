/*
 * Fetches version information in the background and passes the Result to
 * CourseListActivity.handleUpdateResult on the UI thread.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.ExamService;
import net.privirex.Result;

final class CourseListFetchTask extends AsyncTask<Void,Integer,Result> {

	private CourseListActivity target;
	
	final CourseListActivity activity;
	
	public CourseListFetchTask(CourseListActivity activity, CourseListActivity target) {
		this.activity = activity;
		this.target = target;
	}
	
    /**
     * Any exception from the service is swallowed and replaced by a default Result, so no
     * exception reaches the task framework.
     */
    private static Result fetchVersion() {
    	Result result;
        try {
        	ExamService client = ExamService.getInstance();
        	result = client.getVersion();
        } catch(Exception e) {
        	result = new Result();
        }
        return result;
    }
	
	@Override
	protected Result doInBackground(Void...params) {
		return fetchVersion();
	}
	
	@Override
	protected void onPostExecute(Result response) {
		// The result goes to target, not to the activity field.
		CourseListActivity.handleUpdateResult(target, response);
	}

}
