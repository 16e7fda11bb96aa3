/*
 * Lists FAQ entries that FaqLoadTask loads while a progress dialog is shown. The task hands its
 * result to onFaqsLoaded, which sets either a FaqListAdapter or a one-line message adapter. The
 * item click listener and the popup button listener call back into showFaq and clearPopup, which
 * share the popupWindow field. The refresh menu item repeats the load with operation 1 under a new
 * dialog.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import net.privirex.Result;
import net.privirex.MessageAdapter;
import net.privirex.model.CourseItem;

public class FaqListActivity extends Activity {
	List faqs;
	FaqListAdapter adapter;
	ListView listView;
	ProgressDialog progressDialog;
	PopupWindow popupWindow;
	
	/**
	 * The operation is passed to the task as its single Integer parameter: 0 when the screen is
	 * created, 1 on refresh.
	 */
	private void loadFaqs(int operation) {
		new FaqLoadTask(this, this).execute(new Integer[] { operation });
	}
	
	// Builds a fresh popup holding the question and answer of the given FAQ entry
	static void showFaq(FaqListActivity activity, CourseItem faq) {
		// Only one popup is kept: the old one is dismissed before the field points at the new one.
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
		}
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_faq_view, null, false);
		// The popup fills the whole screen and is focusable, because the last argument is true.
		activity.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// A tap on the outer frame is handled by FaqListButtonListener.
		view.findViewById(R.id.dialog_frame).setOnClickListener(new FaqListButtonListener(activity));
		((TextView)view.findViewById(R.id.faq_question)).setText(faq.getQuestion());
		((TextView)view.findViewById(R.id.faq_answer)).setText(faq.getAnswer());
	}
	
	// Fills the list with the loaded entries, or with a "no data" message when there are none
	static void onFaqsLoaded(FaqListActivity activity, Result result) {
		// faqs is replaced by whatever the task returned, which may be null.
		activity.faqs = result.getList();
		// A null list and an empty list both take the placeholder branch. Both branches dismiss
		// the dialog.
		if (activity.faqs != null && activity.faqs.size() != 0) {
			activity.adapter = new FaqListAdapter(activity, activity, activity.faqs);
			activity.listView.setAdapter(activity.adapter);
			activity.progressDialog.dismiss();
		} else {
			activity.listView.setAdapter(new MessageAdapter(activity, "暂无数据."));
			activity.progressDialog.dismiss();
		}
	}
	
	/**
	 * Only drops the reference and does not dismiss anything, so the next showFaq has no old popup
	 * to close.
	 */
	static void clearPopup(FaqListActivity activity) {
		activity.popupWindow = null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq_list);
		
		((ImageView)findViewById(R.id.titlebar_back)).setOnClickListener(new FaqBackClickListener(this));
		
		listView = (ListView)findViewById(R.id.faq_listview);
		listView.setOnItemClickListener(new FaqItemClickListener(this));
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("读取数据...");
		progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
			
		// The load starts after the dialog is shown, so the dialog is already on screen when
		// onFaqsLoaded dismisses it.
		loadFaqs(0);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_faq_list, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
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
			// A new dialog replaces the field, so onFaqsLoaded dismisses this one.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("读取数据...");
			progressDialog.setIndeterminate(true);
	        progressDialog.setCancelable(true);
	        progressDialog.show();
			loadFaqs(1);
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
