/*
 * Builds a settings-style menu list, dispatches taps by comparing the tapped view's string tag,
 * and runs an app-update flow. A tap on the version row shows a spinner and starts
 * MoreDataLoadTask. Its result comes back through onVersionInfoLoaded, which keeps the UpdateInfo
 * and offers an upgrade dialog. startDownload then passes that same updateInfo to ApkDownloadTask
 * with a horizontal progress dialog, cancelDownload raises the shared cancelled flag, and
 * installApk opens the downloaded file with the package installer. progressDialog is reused by
 * every step and is dismissed in onDestroy if it is still showing.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import net.privirex.AppInfo;
import net.privirex.Constants;
import net.privirex.Result;
import net.privirex.model.UpdateInfo;

import java.io.File;
import java.util.ArrayList;

public class MoreActivity extends Activity implements View.OnClickListener {
	private MoreMenuAdapter adapter;
	private ArrayList items;
	ProgressDialog progressDialog;
	UpdateInfo updateInfo;
	/**
	 * Cleared at the start of each startDownload and set by cancelDownload.
	 */
	boolean cancelled;
	/**
	 * Checked by installApk, which does nothing while this is null or the file does not exist.
	 */
	File apkFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		ListView moreListView = (ListView) findViewById(R.id.more_listview);

		// 准备数据
		items = new ArrayList();
		// Rows are added in display order, and the second argument is the string onClick compares
		// the tapped view's tag against, such as "version" or "cache"; an empty string matches
		// none of those branches.
		items.add(new MoreItem(this, "", "", 5));
		// When logging is enabled the version row gets an empty id, so tapping it starts no update
		// check.
		if (Constants.logEnabled) {
			items.add(new MoreItem(this, "", String.format("应用版本  %s", AppInfo.getInstance().getVersionName()),
					1));
		} else {
			items.add(new MoreItem(this, "version", String.format("应用版本  %s", AppInfo.getInstance().getVersionName()),
					1));
		}
		items.add(new MoreItem(this, "cache", "清除缓存", 2));
		items.add(new MoreItem(this, "", "", 5));
		items.add(new MoreItem(this, "faqs", "常见问题", 1, (byte) 0));
		items.add(new MoreItem(this, "feedback", "应用反馈", 2, (byte) 0));
		items.add(new MoreItem(this, "", "", 5));
		items.add(new MoreItem(this, "website", "www.quizsite.example", 1, true,
				R.drawable.explorer));
		items.add(new MoreItem(this, "sinawb", "weibo.com/quizsite", 3, true,
				R.drawable.sinawb));
		items.add(new MoreItem(this, "email", "service@quizsite.example", 2, false,
				R.drawable.email));
		items.add(new MoreItem(this, "", "", 5));
		adapter = new MoreMenuAdapter(this, this, items);
		moreListView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Each comparison below puts the literal first, so a null tag falls through every branch
		// without an exception.
		String itemId = (String) v.getTag();
		if ("version".equals(itemId)) {
			// A new dialog replaces the field on each tap, and onVersionInfoLoaded dismisses
			// whichever one is current.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("读取数据...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.show();
			MoreDataLoadTask task = new MoreDataLoadTask(this, this);
			task.execute(new Integer[] { Integer.valueOf(0) });
		} else if ("cache".equals(itemId)) {

		} else if ("faqs".equals(itemId)) {
			Intent intent = new Intent();
			intent.setClass(this, FaqListActivity.class);
			this.startActivity(intent);
		} else if ("feedback".equals(itemId)) {
			Intent intent = new Intent();
			intent.setClass(this, FeedbackActivity.class);
			this.startActivity(intent);
		} else if ("website".equals(itemId)) {
			// With logging enabled, the website and weibo rows do nothing when tapped.
			if (!Constants.logEnabled) {
				Intent intent = new Intent();
				intent.setClass(this, BrowserActivity.class);
				intent.putExtra("url", "http://www.quizsite.example/");
				this.startActivity(intent);
			}
		} else if ("sinawb".equals(itemId)) {
			if (!Constants.logEnabled) {
				Intent intent = new Intent();
				intent.setClass(this, BrowserActivity.class);
				intent.putExtra("url", "http://weibo.com/quizsite");
				this.startActivity(intent);
			}
		} else if ("email".equals(itemId)) {

		}
	}

	/**
	 * Callback of the version check. Status 1 stores the UpdateInfo that startDownload later sends
	 * to ApkDownloadTask and asks whether to upgrade now. Status 0 means the app is up to date,
	 * and any other status is reported as a failed read. The spinner is dismissed before the
	 * isFinishing check, so it is closed even when the screen is being left.
	 */
	final void onVersionInfoLoaded(Result result) {
		progressDialog.dismiss();
		// A screen already left shows no dialog: its window is gone.
		if (isFinishing())
			return;
		if (result.getStatus() == 1) {
			updateInfo = (UpdateInfo) result.getData();
			// Not cancelable, so the user must pick one of the two buttons.
			new AlertDialog.Builder(this).setTitle("新版本提示").setMessage(updateInfo.getDescription())
					.setCancelable(false).setPositiveButton("现在升级", new MoreConfirmClickListener(this))
					.setNegativeButton("稍后再说", new MoreCancelClickListener(this)).create().show();
		} else if (result.getStatus() == 0) {
			Toast.makeText(this, "已是最新版本。", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "读取失败，请稍后重试。", Toast.LENGTH_SHORT).show();
		}
	}

	final void installApk() {
		if (apkFile != null && apkFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			System.out.println("filepath=" + apkFile.toString() + "  " + apkFile.getPath());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
					"application/vnd.android.package-archive");
			startActivity(intent);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	final void startDownload() {
		// Downloads run only when external storage is mounted; otherwise a toast asks for an SD
		// card and no task starts.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cancelled = false;
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMessage("程序下载");
			// A 0 to 100 scale, so progress updates are percentages.
			progressDialog.setMax(100);
			progressDialog.setButton("取消", new MoreActionConfirmListener(this));
			progressDialog.setCancelable(true);
			progressDialog.show();
			// updateInfo must already hold the result set by onVersionInfoLoaded.
			new ApkDownloadTask(this, this).execute(new UpdateInfo[] { updateInfo });
		} else {
			Toast.makeText(this, "请插入SD卡。", Toast.LENGTH_SHORT).show();
		}
	}

	final void cancelDownload() {
		cancelled = true;
	}

	/**
	 * Each activityStart here pairs with activityStop in onStop, so analytics tracks the time this
	 * screen is visible.
	 */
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
