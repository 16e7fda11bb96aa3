/*
 * Opens the chapter that was tapped in the course list. It stores the chosen ChapterInfo in the
 * shared AppDataStore and then starts CourseTabActivity.
 */
package net.privirex.exam10051;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.privirex.model.ChapterInfo;

final class CourseListItemClickListener implements AdapterView.OnItemClickListener {
	
	final CourseListActivity activity;
	
	CourseListItemClickListener(CourseListActivity activity) {
		this.activity = activity;
	}
	
    /** Called when an item in the list is selected. */
	@Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {

    	// The item is looked up through the activity's own list view, not through the parent
    	// argument.
    	ChapterInfo course = (ChapterInfo)activity.courseListView.getItemAtPosition(position);
    	
    	Intent intent = new Intent();
    	intent.setClass(activity, CourseTabActivity.class);
		// The chapter travels through AppDataStore because the intent carries no extras. It is
		// stored before startActivity is called.
		AppDataStore.getInstance().setBank(course);
		activity.startActivity(intent);

    	
    }

}
