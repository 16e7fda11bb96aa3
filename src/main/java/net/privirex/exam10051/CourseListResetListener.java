/*
 * Dialog button handler that closes the dialog and then calls CourseListActivity.cancelDownload
 * for the stored activity.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class CourseListResetListener implements DialogInterface.OnClickListener {
	
	final CourseListActivity activity;
	
	CourseListResetListener(CourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int id) {
        // Dismissal comes first, then cancelDownload is called.
        dialogInterface.dismiss();
        CourseListActivity.cancelDownload(activity);
	}

}
