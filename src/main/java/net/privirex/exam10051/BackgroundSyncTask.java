/*
 * On a worker thread, builds an org.androidpn.client.s from the activity, Constants.secretKey and
 * the device hash, calls b then a, and returns 1.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.AppInfo;
import net.privirex.Constants;

final class BackgroundSyncTask extends AsyncTask {

	final MainActivity activity;

	BackgroundSyncTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		org.androidpn.client.s client = new org.androidpn.client.s(activity, Constants.secretKey, AppInfo.getInstance().getDeviceHash());
		client.b();
		client.a();
		return 1;
	}
}
