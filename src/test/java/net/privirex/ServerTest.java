package net.privirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import examserver.ExamServer;
import net.privirex.exam10051.views.FEChoiceItemView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Common set-up of the tests: the server stand-in on a free port, with the app pointed at it; shared helpers. */
public abstract class ServerTest {
	protected ExamServer server;

	@Before
	public void startServer() throws Exception {
		server = ExamServer.start(0);
		Constants.serverUrl = "http://localhost:" + server.getPort() + "/";
		AppInfo.getInstance().init(RuntimeEnvironment.getApplication());
	}

	/** Tests may stop the server themselves; a second stop does no harm. */
	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	/** Idles the main looper every 10 ms until done, failing after 10 s. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			Thread.sleep(10);
			idle();
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static <T extends Activity> T open(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** The intent the activity started last, which must open the expected screen. */
	public static Intent next(Activity a, Class<?> expected) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Dialog buttons run their listener through the main looper. */
	public static void click(AlertDialog d, int which) {
		d.getButton(which).performClick();
		idle();
	}

	public static String alertMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	/** The views of the class under root, root included, in drawing order. */
	public static <T extends View> List<T> all(View root, Class<T> c) {
		List<T> out = new ArrayList<T>();
		if (c.isInstance(root))
			out.add(c.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				out.addAll(all(((ViewGroup) root).getChildAt(i), c));
		return out;
	}

	/** The texts of the TextViews under root, a line each. */
	public static String texts(View root) {
		StringBuilder sb = new StringBuilder();
		for (TextView t : all(root, TextView.class))
			sb.append(t.getText()).append('\n');
		return sb.toString();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	public static Button button(View root, String label) {
		for (Button b : all(root, Button.class))
			if (b.getText().toString().equals(label))
				return b;
		return null;
	}

	/** Taps the options at the positions (对/错 or A, B, ..., the parts' options in order). */
	public static void choose(View root, int... positions) {
		List<FEChoiceItemView> options = all(root, FEChoiceItemView.class);
		for (int p : positions)
			options.get(p).performClick();
	}
}
