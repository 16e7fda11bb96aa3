/*
 * Shows exam notice HTML in a WebView. ExamNoticeLoadTask does the loading while a cancelable
 * progress dialog is shown, and reports back through onNoticeLoaded. The refresh menu item starts
 * a new task with argument 1 instead of 0, under a new dialog. Any dialog still showing is
 * dismissed on destroy, and start and stop are reported to analytics.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import net.privirex.Result;

public class ExamNoticeActivity extends Activity {
	WebView webView;
	ProgressDialog progressDialog;
	
	// Shows the loaded notice page (if loading succeeded) and closes the progress dialog
	static void onNoticeLoaded(ExamNoticeActivity activity, Result result) {
		// A negative code leaves the WebView's previous content as it is, but the dialog is still
		// closed.
		if (result.getCode() >= 0) {
			// The result data is cast to String and rendered as UTF-8 HTML, with empty base and
			// history URLs.
			activity.webView.loadDataWithBaseURL("", (String)result.getData(), "text/html", "utf-8", "");
		}
		activity.progressDialog.dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_notice);
		
		webView = (WebView)findViewById(R.id.exam_notice_webview);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("读取数据...");
		progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
		
        // The first load passes 0 and a refresh passes 1. The task decides what the value means.
        new ExamNoticeLoadTask(this, this).execute(0);
        
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_exam_notice, menu);
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// A dialog can still be showing here if the task has not yet called onNoticeLoaded.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		
        switch (item.getItemId()) {
        
        case R.id.action_refresh:
			
			// The field is replaced, so onNoticeLoaded and onDestroy then act on this new dialog.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("读取数据...");
			progressDialog.setIndeterminate(true);
	        progressDialog.setCancelable(true);
	        progressDialog.show();
	        
	        new ExamNoticeLoadTask(this, this).execute(1);
        	break;
        	
        default:
        	ret = super.onOptionsItemSelected(item);
        }
        
        return ret;
	}

	@Override
	public void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStop(this);
	}	
}
