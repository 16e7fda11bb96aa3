/*
 * Dialog button handler that closes the dialog and then calls CourseListActivity.startDownload for
 * the stored activity.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class CourseListReloadListener implements DialogInterface.OnClickListener {
	
	final CourseListActivity activity;
	
	CourseListReloadListener(CourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int id) {
        // The dialog is dismissed before startDownload is called.
        dialogInterface.dismiss();
        CourseListActivity.startDownload(activity);
	}

}
