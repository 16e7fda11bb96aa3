/*
 * Downloads an update package from the URL in an UpdateInfo to a versioned file on external
 * storage, feeding byte counts to the activity's progress dialog. downloadApk returns 1 for a
 * completed download and 0 otherwise. onPostExecute then calls host.installApk, or shows a failure
 * toast unless the activity's cancelled flag is set. The loop also checks that flag between
 * chunks.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.privirex.model.UpdateInfo;

final class ApkDownloadTask extends AsyncTask {

	public ApkDownloadTask(MoreActivity activity, MoreActivity host) {
		this.activity = activity;
		this.host = host;
	}

	final MoreActivity activity;
	private MoreActivity host;

	private Integer downloadApk(UpdateInfo updates[]) {
		int ret = 0;
		try {
			UpdateInfo version = updates[0];
			String filepath = Environment.getExternalStorageDirectory() + "/";
			activity.apkFile = new File(filepath
					+ String.format("exam10041_%s.apk", version.getVersion()));
			// A leftover file for the same version is deleted so the download starts from an empty
			// file.
			if (activity.apkFile.exists())
				activity.apkFile.delete();
			activity.apkFile.createNewFile();
			URL url = new URL(version.getDownloadUrl());
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setReadTimeout(5000);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Charser", "GBK,utf-8;q=0.7,*;q=0.3");
			// getContentLength gives -1 when the server sends no length, and that value becomes
			// the dialog maximum.
			int length = connection.getContentLength();
			activity.progressDialog.setMax(length);
			InputStream is = connection.getInputStream();
			FileOutputStream fos = new FileOutputStream(activity.apkFile);
			byte buffer[] = new byte[1024];
			int downloaded = 0;
			while (true) {
				int numread = is.read(buffer);
				downloaded += numread;
				Integer temps[] = { Integer.valueOf(downloaded) };
				publishProgress(temps);
				// At end of stream the progress jumps to the full content length and ret becomes
				// 1.
				if (numread <= 0) {
					activity.progressDialog.dismiss();
					Integer temps1[] = { Integer.valueOf(length) };
					publishProgress(temps1);
					ret = 1;
					break;
				}
				fos.write(buffer, 0, numread);
				// Cancelling stops after the current chunk is written and returns 0, so
				// onPostExecute installs nothing.
				if (activity.cancelled) {
					ret = 0;
					break;
				}
			}
			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Any caught exception is printed and leaves ret at 0.
		return Integer.valueOf(ret);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return downloadApk((net.privirex.model.UpdateInfo[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Integer ret = (Integer) result;
		if (ret.intValue() == 1)
			host.installApk();
		else if (!activity.cancelled) {
			// Not cancelled and not finished: the download failed.
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "下载失败，请稍后重试。", Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	protected final void onProgressUpdate(Object values[]) {
		Integer temps[] = (Integer[]) values;
		activity.progressDialog.setProgress(temps[0].intValue());
	}
}
