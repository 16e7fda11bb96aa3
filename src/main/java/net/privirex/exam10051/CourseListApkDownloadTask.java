/*
 * Downloads an update package in the background into the external storage root and installs it
 * when the download finishes. activity holds the shared state: apkFile for the install step, the
 * progress dialog, and the downloadCancelled flag read after each written chunk. target is the
 * activity passed to the install helper. Each read publishes the running byte count. The task
 * returns 1 when the stream ends normally, and 0 on cancellation or an I/O error.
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

final class CourseListApkDownloadTask extends AsyncTask<UpdateInfo,Integer,Integer> {
	
	private CourseListActivity target;
	
	final CourseListActivity activity;
	
	public CourseListApkDownloadTask(CourseListActivity activity, CourseListActivity target) {
		this.activity = activity;
		this.target = target;
	}
	
	private Integer downloadApk(UpdateInfo... params) {
        int result = 0;
        try {
        	UpdateInfo updateInfo = params[0];
            String sdCardPath = Environment.getExternalStorageDirectory() + "/";
            // The file name is built from the update's version, so version "2.1" gives
            // exam10041_2.1.apk. Any old copy is deleted first, so writing starts from an empty
            // file.
            activity.apkFile = new File(sdCardPath 
            	+ String.format("exam10041_%s.apk", updateInfo.getVersion()));
	        if (activity.apkFile.exists()) {
	        	activity.apkFile.delete();
	        }
	        
	        activity.apkFile.createNewFile();
	        //打开连接  
	        URL url = new URL(updateInfo.getDownloadUrl());  
	        HttpURLConnection con = (HttpURLConnection) url.openConnection();  
	        //读取超时5秒  
	        con.setReadTimeout(5000);  
	        //请求方式GET  
	        con.setRequestMethod("GET");  
	        //请求字符集  
	        con.setRequestProperty("Charser","GBK,utf-8;q=0.7,*;q=0.3");  
	        //文件长度  
	        int fileLength = con.getContentLength();  
	        activity.progressDialog.setMax(fileLength);  
	        //开始填充数据  
	        InputStream is = con.getInputStream();  
	        FileOutputStream fos = new FileOutputStream(activity.apkFile);  
	        byte[] temp = new byte[1024];  
	        int len = 0; 
	        boolean completed = false;
	        do {
				int readLen = is.read(temp);  
				len += readLen;
				publishProgress(len);
				// A non-positive read ends the stream: the dialog is closed, progress jumps to the
				// full length and the download counts as complete.
				if (readLen > 0) {
					fos.write(temp,0,readLen);  
					// Cancellation is checked only after a chunk has been written, so the partial
					// file stays on disk and the result stays 0.
					if (activity.downloadCancelled) {
						completed = false;
						break;
					} 
				} else {
					activity.progressDialog.dismiss();
					publishProgress(fileLength);
					completed = true;
					break;
				}
	        } while (true);
	          
	        // The streams are closed only on this path. An exception goes straight to the catch
	        // and returns 0.
	        fos.close();  
	        is.close();

	        if (completed) {
	        	result = 1;
	        }
        } catch(MalformedURLException e) {
        	e.printStackTrace();
        } catch(IOException e) {
        	e.printStackTrace();
        }
        return result;
	}
	
	@Override
	protected Integer doInBackground(UpdateInfo... params) {
		return downloadApk(params);
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		activity.progressDialog.setProgress(values[0]);
    }
	
	@Override
	protected void onPostExecute(Integer result) {
		// A result of 1 installs through the activity's static helper on target. A cancelled
		// download ends with no message, and any other 0 closes the dialog and shows the failure
		// toast.
		if (result == 1) {
			CourseListActivity.installApk(target);
		} else if (!activity.downloadCancelled) {
			// Not cancelled and not finished: the download failed.
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "下载失败，请稍后重试。", Toast.LENGTH_SHORT).show();
		}
	}

}
