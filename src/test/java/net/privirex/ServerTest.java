package net.privirex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import examserver.ExamServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Common set-up of the tests: the server stand-in on a free port, with the app pointed at it. */
public abstract class ServerTest {
	protected ExamServer server;

	@Before
	public void startServer() throws Exception {
		server = ExamServer.start(0);
		Constants.serverUrl = "http://localhost:" + server.getPort() + "/";
		AppConfig2.getInstance().init(RuntimeEnvironment.getApplication());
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
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
