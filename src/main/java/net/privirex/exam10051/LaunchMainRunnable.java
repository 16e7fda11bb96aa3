/*
 * Runnable for the splash screen. It starts MainActivity, then finishes SplashActivity so Back
 * does not lead to it.
 */
package net.privirex.exam10051;

import android.content.Intent;

final class LaunchMainRunnable implements Runnable {
    LaunchMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    // 跳转到主页面并关闭启动页
    @Override
    public final void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    final SplashActivity activity;
}
