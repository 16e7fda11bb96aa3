/*
 * Loads the course list in the background through ExamDataService and passes the Result to
 * CourseListActivity.handleCourseListResult on the UI thread.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.ExamDataService;
import net.privirex.Result;

final class CourseListLoadTask extends AsyncTask<Integer,Integer,Result> {

	private CourseListActivity target;
	
	final CourseListActivity activity;
	
	public CourseListLoadTask(CourseListActivity activity, CourseListActivity target) {
		this.activity = activity;
		this.target = target;
	}
	
    private Result loadCourses(Integer... params) {
    	Result result;
        try {
        	// The service is built from target, not from the activity field.
        	ExamDataService service = new ExamDataService(target);
        	// The first Integer becomes the flag: 1 gives true and any other value gives false.
        	// For example, execute(1) calls getCourses(true). A missing argument is thrown inside
        	// the try and ends in the empty Result.
        	result = service.getCourses(params[0] == 1);
        } catch(Exception e) {
        	// Failures become a default Result instead of an exception.
        	result = new Result();
        }
        return result;
    }
	
	@Override
	protected Result doInBackground(Integer... params) {
		return loadCourses(params);
	}
	
	@Override
	protected void onPostExecute(Result response) {
		CourseListActivity.handleCourseListResult(target, response);
	}

}
