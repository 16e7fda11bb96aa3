/*
 * Lists courses and checks for app updates. onCreate shows a spinner and starts
 * CourseListLoadTask. handleCourseListResult fills the list or shows a failure row, then either
 * starts CourseListFetchTask or dismisses the spinner. handleUpdateResult stores the UpdateInfo
 * and prompts the user. startDownload later passes that UpdateInfo to CourseListApkDownloadTask
 * under a horizontal progress bar. installApk opens the downloaded file for installation once its
 * package name and signatures match this app. One progressDialog field is reassigned by each
 * stage.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.privirex.AppConfig;
import net.privirex.MessageAdapter;
import net.privirex.Result;
import net.privirex.model.UpdateInfo;

public class CourseListActivity extends Activity {
	ListView courseListView;
    List courses;

    boolean downloadCancelled;
    // 下载的apk文件
    File apkFile;
    
    UpdateInfo updateInfo;
    /**
     * Starts at 0 for the load from onCreate, and the refresh menu item sets it to 1. It is passed
     * to CourseListLoadTask and, when 1, skips the update check. Nothing here sets it back to 0,
     * so every load after a first refresh skips the check.
     */
    int refreshFlag;
    
    /**
     * Shared by loading, update checking and downloading. Each stage assigns a new dialog, and
     * onDestroy dismisses whichever one is showing.
     */
    ProgressDialog progressDialog;

    // 处理版本检查结果，有新版本时提示升级
    static void handleUpdateResult(CourseListActivity activity, Result result) {
        // Dismissed first, whatever the status. Only status 1, with an UpdateInfo in getData,
        // shows the prompt, and only while the screen is still open; other statuses end silently.
        activity.progressDialog.dismiss();
        if (result.getStatus() == 1 && !activity.isFinishing()) {
            // Kept on the activity because startDownload later passes it to CourseListApkDownloadTask.
            activity.updateInfo = (UpdateInfo) result.getData();
            new AlertDialog.Builder(activity)
                .setTitle("新版本提示")
                .setMessage(activity.updateInfo.getDescription())
                .setCancelable(false)
                .setPositiveButton("现在升级", new CourseListReloadListener(activity))
                .setNegativeButton("稍后再说", new CourseListCancelListener(activity))
                .create()
                .show();
        }
    }

    // 显示读取到的课程列表
    static void handleCourseListResult(CourseListActivity activity, Result result) {
        activity.courses = result.getList();
        // A null list and an empty list are treated alike and show the retry message instead of
        // the course adapter.
        if (activity.courses != null && activity.courses.size() != 0) {
            CourseListAdapter adapter = new CourseListAdapter(activity, activity, activity.courses);
            activity.courseListView.setAdapter(adapter);
        } else {
            activity.courseListView.setAdapter(new MessageAdapter(activity, "读取数据失败，请刷新重试。"));
        }
        // When CourseListFetchTask runs, the spinner stays up, so handleUpdateResult must dismiss it.
        // Manual refreshes and disabled checks dismiss it here instead.
        if (activity.refreshFlag != 1 && AppConfig.getInstance().isUpdateCheckEnabled()) {
            new CourseListFetchTask(activity, activity).execute();
        } else {
            activity.progressDialog.dismiss();
        }
    }

    // 安装下载完成的apk并结束当前进程
    static void installApk(CourseListActivity activity) {
        // Installs only when the file exists and isSignedLikeInstalledApp accepts it. Otherwise
        // nothing happens and the process keeps running.
        if (activity.apkFile != null && activity.apkFile.exists()
                && isSignedLikeInstalledApp(activity, activity.apkFile)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            System.out.println("filepath=" + activity.apkFile.toString() + "  " + activity.apkFile.getPath());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + activity.apkFile.toString()),
                "application/vnd.android.package-archive");
            activity.startActivity(intent);
            // The process ends right after startActivity returns, so nothing after installApk runs
            // in this process.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    // 检查apk的包名和签名与当前安装的程序一致
    private static boolean isSignedLikeInstalledApp(CourseListActivity activity, File file) {
        PackageManager pm = activity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        // An unreadable archive, one with no signatures, or one with a different package name
        // fails before the installed app is looked up.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !activity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Signatures are compared as sets, so order and duplicates do not matter. An archive
            // with {A,B} matches an installed {B,A}, but {A} does not match {A,B}.
            return installed.signatures != null
                    && new HashSet(Arrays.asList(installed.signatures)).equals(new HashSet(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static void startDownload(CourseListActivity activity) {
        // "mounted" is the value for mounted external storage. Any other state only shows a toast
        // and starts no download.
        if (Environment.getExternalStorageState().equals("mounted")) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            activity.progressDialog.setMessage("程序下载");
            // The bar runs from 0 to 100.
            activity.progressDialog.setMax(100);
            // Adds a cancel button whose click goes to CourseListResetListener.
            activity.progressDialog.setButton("取消", new CourseListResetListener(activity));
            activity.progressDialog.setCancelable(true);
            activity.progressDialog.show();
            // updateInfo must already be set, and handleUpdateResult is the only code here that
            // assigns it.
            new CourseListApkDownloadTask(activity, activity).execute(activity.updateInfo);
        } else {
            Toast.makeText(activity, "请插入SD卡。", Toast.LENGTH_SHORT).show();
        }
    }

    static void cancelDownload(CourseListActivity activity) {
        // Sets downloadCancelled true; this class never clears it.
        activity.downloadCancelled = true;
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_list);
		courseListView=(ListView)findViewById(R.id.course_listview);
		
        courseListView.setOnItemClickListener(new CourseListItemClickListener(this));

        // Shown before the load task starts. handleCourseListResult or handleUpdateResult
        // dismisses it, depending on whether the update check runs.
        this.progressDialog=new ProgressDialog(this);
        this.progressDialog.setMessage("读取数据...");
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(true);
		this.progressDialog.show();

        CourseListLoadTask task = new CourseListLoadTask(this,this);
        task.execute(refreshFlag);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_course_list, menu);
		return true;
	}
	
	@Override
    protected void onDestroy() {
		// Dismissing a showing dialog here keeps it from staying attached to the destroyed
		// screen's window.
		if(this.progressDialog!=null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch(item.getItemId()) {
		case R.id.action_refresh: {
			this.progressDialog=new ProgressDialog(this);
            this.progressDialog.setMessage("读取数据...");
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(true);
    		this.progressDialog.show();

            // Set before the task starts so that handleCourseListResult skips the update check and
            // dismisses the spinner itself.
            refreshFlag=1;
            CourseListLoadTask task = new CourseListLoadTask(this,this);
            task.execute(refreshFlag);
			break;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
