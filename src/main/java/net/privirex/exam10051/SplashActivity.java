/*
 * Shows the splash layout, then posts a LaunchMainRunnable to run after a delay. The activity's
 * start and stop are reported to the analytics tracker in onStart and onStop.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * 启动页：稍等片刻后由 LaunchMainRunnable 打开主页面并关闭自己。
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// The Handler uses the looper of the thread running onCreate, which is the main one. The
		// delay is 2000 ms, so MainScreensTest advances that looper by 3 s before it expects the
		// main screen.
		new Handler().postDelayed(new LaunchMainRunnable(this), 2000);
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
