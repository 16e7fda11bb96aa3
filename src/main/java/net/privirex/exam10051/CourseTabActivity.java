/*
 * Builds a three-tab screen whose tabs open the paper list, question list and note list
 * activities. It stores each tab under a string id, then passes the ids, in the order they were
 * added, to the parent's tab setup and selects the first. Start and stop are reported to the
 * analytics tracker.
 */
package net.privirex.exam10051;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseTabActivity extends CustomTabActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_tab);
		
		// The returned bank is discarded, and the call is made before any tab is built.
		AppDataStore.getInstance().getBank();
		
		tabs = new HashMap <String, CustomTabItem> ();
		
		// The HashMap keeps no order, so this list records the order in which ids are added, and
		// that order becomes the tab order on screen.
		List<String> l = new ArrayList <String>(); 
		Intent i;
		
		//试卷
		i = new Intent();
		i.setClass(this, PaperListActivity.class);
		tabs.put("tab_test", new CustomTabItem(this, "试卷", i, R.drawable.tab_test2, R.drawable.tab_test));
		l.add("tab_test");
		
		//题库
		i = new Intent();
		i.setClass(this, QuestionListActivity.class);
		tabs.put("tab_qlib", new CustomTabItem(this, "题库", i, R.drawable.tab_qlib2, R.drawable.tab_qlib));
		l.add("tab_qlib");
		
		//笔记 
		i = new Intent();
		i.setClass(this, NoteListActivity.class);
		tabs.put("tab_note", new CustomTabItem(this, "笔记", i, R.drawable.tab_note2, R.drawable.tab_note));
		l.add("tab_note");
		
		// Copying into an array of exactly the right size fills tabIds in place, so tabIds[0] is
		// "tab_test".
		tabIds = new String [l.size()];
		l.toArray(tabIds);
		
    	// setupTabs walks both tabs and tabIds, so both must be filled before this call.
    	setupTabs();
		selectTab(tabIds[0]);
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
