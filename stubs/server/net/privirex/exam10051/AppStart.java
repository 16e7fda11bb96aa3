/*
 * Host stand-in for the start: Android itself can't run here, so this runs the app under Robolectric
 * from its launcher activity (SplashActivity) against the exam server's replacement, lets the splash
 * hand over to MainActivity, opens its selected tab (the course list) as the tab holds it, prints the
 * texts it shows and writes target/main-screen.png.
 * Started by the README's start command (mvn test -Dtest=AppStart); not one of the tests.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import examserver.ExamServer;
import net.privirex.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		ExamServer server = ExamServer.start(0);
		Constants.serverUrl = "http://localhost:" + server.getPort() + "/";
		try {
			Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
			Intent next = shadowOf(splash).getNextStartedActivity();
			System.out.println("splash finished: " + splash.isFinishing() + ", next: " + next.getComponent().getClassName());
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			// Robolectric's tab host starts no tab activity: start the selected tab's intent as the tab holds it.
			TabHost.TabSpec tab = shadowOf(main.getTabHost()).getCurrentTabSpec();
			System.out.println("main tab: " + tab.getTag() + " -> " + shadowOf(tab).getContentAsIntent().getComponent().getClassName());
			Activity content = Robolectric.buildActivity(CourseListActivity.class, shadowOf(tab).getContentAsIntent()).setup().get();
			ListView list = (ListView) content.findViewById(R.id.course_listview);
			for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			View root = content.getWindow().getDecorView();
			System.out.println("main screen shows:");
			printTexts(root);
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/main-screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	private static void printTexts(View v) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
		}
	}
}
