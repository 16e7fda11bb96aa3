/*
 * Main tab screen with course, guide and more tabs. It initialises AppInfo, logs device details
 * and starts a background sync before building the tabs through the parent's setupTabs and
 * selectTab. Key code 4 is intercepted to show an exit confirmation dialog whose buttons are
 * handled by MainExitConfirmListener and MainDialogCancelListener.
 */
package net.privirex.exam10051;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import java.util.HashMap;

import net.privirex.AppInfo;

public class MainActivity extends CustomTabActivity {
	AlertDialog exitDialog;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = true;
				
        // Both the down and the up event of key code 4 are consumed and never passed on. The
        // dialog is built and shown only while exitDialog is null, so it appears once and later
        // presses add nothing while the field is set.
        if (event.getKeyCode() == 4) {
        	if (exitDialog == null) {
    			exitDialog = new AlertDialog.Builder(this)
    			.setTitle("提示")
    			.setMessage("确定要退出吗？")
    			.setCancelable(false)
    			.setPositiveButton("确定", new MainExitConfirmListener(this))
    			.setNegativeButton("取消", new MainDialogCancelListener(this))
    			.create();
    			
    			exitDialog.show(); // 退出程序的二次确认框
	        }
        	
        } else {
        	ret = super.dispatchKeyEvent(event);        	
        }
        
        return ret;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// init must run before the getters below, which read the values it sets up.
		AppInfo.getInstance().init(this);
		
		Log.i("info", AppInfo.getInstance().getDeviceHash());
		Log.i("info", AppInfo.getInstance().getOsVersion());
		Log.i("info", AppInfo.getInstance().getPackageName());
		Log.i("info", AppInfo.getInstance().getVersionName());
		
		// The sync task is started with 0 before any tab exists, so it runs alongside the rest of
		// onCreate.
		BackgroundSyncTask t = new BackgroundSyncTask(this);
		t.execute(0);
		
		tabs = new HashMap <String, CustomTabItem> ();
		
		//科目
		tabs.put("tab_course", new CustomTabItem(this, "科目", new Intent(this, CourseListActivity.class), R.drawable.tab_course2, R.drawable.tab_course));
		
		//考试指南
		tabs.put("tab_info", new CustomTabItem(this, "指南", new Intent(this, ExamNoticeActivity.class), R.drawable.tab_info2, R.drawable.tab_info));
		
		//更多	    
		tabs.put("tab_more", new CustomTabItem(this, "更多", new Intent(this, MoreActivity.class), R.drawable.tab_more2, R.drawable.tab_more));
		
		// This array, not the HashMap, fixes the tab order that setupTabs uses.
		tabIds = new String [] {"tab_course", "tab_info", "tab_more"};
		
    	setupTabs();
    	// Marks the first tab's indicator as selected, matching the tab the TabHost shows first.
    	selectTab("tab_course");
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
