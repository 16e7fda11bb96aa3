/*
 * Dialog button handler that calls cancel() instead of dismiss(), so any cancel listener on the
 * dialog runs before it closes.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class CourseListCancelListener implements DialogInterface.OnClickListener {
	
	final CourseListActivity activity;
	
	CourseListCancelListener(CourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.cancel();
	}

}
