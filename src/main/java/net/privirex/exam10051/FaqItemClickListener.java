/*
 * Shows the FAQ for the tapped entry. It gives the CourseItem to FaqListActivity.showFaq and then
 * shows the activity's popup window.
 */
package net.privirex.exam10051;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import net.privirex.model.CourseItem;

final class FaqItemClickListener implements AdapterView.OnItemClickListener {
	
	final FaqListActivity activity;
	
	FaqItemClickListener(FaqListActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

    	// The entry is read through the activity's listView, and the position must map to a
    	// CourseItem.
    	CourseItem course = (CourseItem)activity.listView.getItemAtPosition(position);
    	// showFaq runs before the popup is shown.
    	FaqListActivity.showFaq(activity, course);
		// The popup is centred with no offset, anchored to the root view of the content frame.
		activity.popupWindow.showAtLocation(
			((ViewGroup)activity.findViewById(android.R.id.content)).getRootView(),
					Gravity.CENTER, 0, 0);
    }

}
