/*
 * Drives the start, main-tab, course-list, version-check, exam-notice and More screens end to end
 * under Robolectric, against the local exam server that ServerTest starts before each test. A
 * typical test opens an activity with open() and, where loading is done in the background, uses
 * waitFor() until its progress dialog has closed. It then checks views, toasts, the latest alert
 * dialog and the server's hit and received counts. Some tests stop the server to reach the failure
 * paths. setVersion changes the version the server reports, so the update prompt and the APK
 * download run.
 */
package net.privirex.exam10051;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.privirex.MessageAdapter;
import net.privirex.ServerTest;
import net.privirex.model.ChapterInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** Start, main tabs, courses, update, exam notice, More (FAQ, feedback, links). */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest extends ServerTest {
	/**
	 * Robolectric keeps the most recently shown AlertDialog; this is null until a dialog has been
	 * shown.
	 */
	private static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * The list shows its progress dialog while courses load, so once it stops showing, the rows
	 * and any follow-up dialog reflect the finished load.
	 */
	private CourseListActivity openCourses() throws Exception {
		final CourseListActivity list = open(CourseListActivity.class, null);
		waitFor(() -> !list.progressDialog.isShowing());
		return list;
	}

	/**
	 * Finds the row by its tag rather than by position, so the order of the More rows may change.
	 * It builds that row's view from the adapter and clicks the view itself. The test fails when
	 * no row carries the tag.
	 */
	private static void clickRow(MoreActivity more, String tag) {
		ListView lv = (ListView) more.findViewById(R.id.more_listview);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (tag.equals(((MoreItem) lv.getAdapter().getItem(i)).tag)) {
				lv.getAdapter().getView(i, null, lv).performClick();
				return;
			}
		}
		fail("no row " + tag);
	}

	/** Tab set-up on the host (Robolectric's TabHost starts no child activity): tag, title, intent. */
	static void checkTabs(TabHost host, String[] tags, String[] titles, Class[] screens) {
		// tags, titles and screens are read in parallel by index, so the other two arrays need at
		// least as many entries as tags. Each tab is selected in turn, then its indicator text and
		// the target class of its content intent are compared.
		for (int i = 0; i < tags.length; i++) {
			host.setCurrentTab(i);
			TabHost.TabSpec ts = shadowOf(host).getCurrentTabSpec();
			assertEquals(tags[i], ts.getTag());
			ShadowTabHost.ShadowTabSpec spec = shadowOf(ts);
			TextView title = (TextView) spec.getIndicatorAsView().findViewById(R.id.tab_item_text);
			assertEquals(titles[i], title.getText().toString());
			assertEquals(screens[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
		}
	}

	@Test
	public void splashOpensMainWithTabsAndBackAsksBeforeQuitting() throws Exception {
		SplashActivity splash = open(SplashActivity.class, null);
		// Moves the main looper's clock 3 s forward, past the splash's 2000 ms delay, so the
		// posted launch runnable runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent intent = next(splash, MainActivity.class);
		assertTrue(splash.isFinishing());

		MainActivity main = open(MainActivity.class, intent);
		String[] tags = { "tab_course", "tab_info", "tab_more" };
		checkTabs(main.getTabHost(), tags, new String[] { "科目", "指南", "更多" },
				new Class[] { CourseListActivity.class, ExamNoticeActivity.class, MoreActivity.class });

		// Two rounds show that declining the prompt closes it without finishing the screen, and
		// that the next back press raises the prompt again.
		for (int round = 0; round < 2; round++) {
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			AlertDialog d = alert();
			assertTrue(d.isShowing());
			assertEquals("确定要退出吗？", alertMessage());
			click(d, DialogInterface.BUTTON_NEGATIVE);
			idle();
			assertFalse(d.isShowing());
			assertFalse(main.isFinishing());
		}
		// After the declines, only the positive button ends the main screen.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(alert(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void coursesLoadFromServerThenCacheRefreshAndOpenCourseTabs() throws Exception {
		CourseListActivity list = openCourses();
		assertEquals(3, list.courseListView.getCount());
		assertEquals("会计基础", ((ChapterInfo) list.courseListView.getItemAtPosition(0)).getTitle());
		// One hit: the first open fetched the three courses from the server.
		assertEquals(1, server.getHits("getcourses"));

		// The second list is filled from what the first load stored, so the hit count stays at 1.
		CourseListActivity again = openCourses();
		assertEquals(3, again.courseListView.getCount());
		assertEquals(1, server.getHits("getcourses"));

		shadowOf(again).clickMenuItem(R.id.action_refresh);
		waitFor(() -> !again.progressDialog.isShowing());
		// The refresh menu item goes to the server despite the cache, so the count becomes 2.
		// getversion is also 2, one check for each of the two openings.
		assertEquals(2, server.getHits("getcourses"));
		// a manual refresh runs no second version check
		assertEquals(2, server.getHits("getversion"));

		ChapterInfo second = (ChapterInfo) again.courseListView.getItemAtPosition(1);
		// Tapping position 1 stores that very ChapterInfo object in AppDataStore before
		// CourseTabActivity is started; assertSame checks identity, not equality.
		again.courseListView.performItemClick(null, 1, 1);
		Intent intent = next(again, CourseTabActivity.class);
		assertSame(second, AppDataStore.getInstance().getBank());

		CourseTabActivity tabs = open(CourseTabActivity.class, intent);
		checkTabs(tabs.getTabHost(), new String[] { "tab_test", "tab_qlib", "tab_note" },
				new String[] { "试卷", "题库", "笔记" },
				new Class[] { PaperListActivity.class, QuestionListActivity.class, NoteListActivity.class });
	}

	@Test
	public void failedCourseLoadShowsOneDisabledMessageRow() throws Exception {
		// With the server down and nothing loaded earlier in this test, the list falls back to a
		// MessageAdapter holding a single error row that cannot be clicked.
		server.stop();
		CourseListActivity list = openCourses();
		assertTrue(list.courseListView.getAdapter() instanceof MessageAdapter);
		assertEquals(1, list.courseListView.getCount());
		assertEquals("读取数据失败，请刷新重试。", list.courseListView.getItemAtPosition(0));
		assertFalse(list.courseListView.getAdapter().isEnabled(0));
	}

	@Test
	public void newerVersionAfterCourseLoadDownloadsTheServersFile() throws Exception {
		server.setVersion("1.1");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final CourseListActivity list = open(CourseListActivity.class, null);
		// Waits until a prompt exists and the load dialog has closed, because either condition may
		// be reached first.
		waitFor(() -> alert() != null && !list.progressDialog.isShowing());
		AlertDialog prompt = alert();
		assertEquals("新版本提示", shadowOf(prompt).getTitle().toString());
		assertEquals("修复了若干问题，提升了稳定性。", alertMessage());

		click(prompt, DialogInterface.BUTTON_POSITIVE);
		// No toast has been shown, so starting the download raised no failure notice.
		assertNull(ShadowToast.getTextOfLatestToast());
		waitFor(() -> !list.progressDialog.isShowing());
		// The file is fetched once and is 16384 bytes on disk. The bar's max equals that length
		// and its progress, in bytes read, has passed the halfway mark of 8192.
		assertEquals(1, server.getHits("download/exam10051.apk"));
		assertEquals(16384, list.apkFile.length());
		// the bar counts the bytes read against the file's length
		assertEquals(16384, list.progressDialog.getMax());
		assertTrue(list.progressDialog.getProgress() > 8192);
		assertFalse(list.downloadCancelled);
	}

	@Test
	public void moreVersionRowGivesCurrentNewerOrFailure() throws Exception {
		final MoreActivity more = open(MoreActivity.class, null);
		clickRow(more, "version");
		waitFor(() -> !more.progressDialog.isShowing());
		// With the server's version unchanged, the check ends in the up-to-date toast.
		assertEquals("已是最新版本。", ShadowToast.getTextOfLatestToast());

		// newer: 现在升级 then 取消 before the first chunk is read; the download stops there
		server.setVersion("2.0");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// While the executor is overridden, held collects the AsyncTask runnables instead of
		// running them. The download is therefore queued but not started until the cancel has been
		// pressed.
		final List<Runnable> held = new ArrayList<Runnable>();
		clickRow(more, "version");
		waitFor(() -> !more.progressDialog.isShowing());
		AlertDialog prompt = alert();
		assertEquals("新版本提示", shadowOf(prompt).getTitle().toString());
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		click(prompt, DialogInterface.BUTTON_POSITIVE);
		assertTrue(more.progressDialog.isShowing());
		// The progress dialog's positive button is the cancel here; pressing it sets
		// more.cancelled before any data is read.
		click(more.progressDialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(more.cancelled);
		// reset restores the normal executor. held.get(0) is the queued download, run by hand so
		// that it meets the cancelled flag straight away.
		ShadowPausedAsyncTask.reset();
		held.get(0).run();
		idle();
		// At most one 1024-byte chunk reached the file, and no activity was started afterwards.
		assertTrue(more.apkFile.length() <= 1024);
		assertNull(shadowOf(more).getNextStartedActivity());

		// the server goes away before the download: the bar closes with a notice
		clickRow(more, "version");
		waitFor(() -> !more.progressDialog.isShowing());
		// The server stops after the prompt has appeared but before it is accepted, so the
		// download request is the one that fails.
		server.stop();
		click(alert(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> !more.progressDialog.isShowing());
		assertEquals("下载失败，请稍后重试。", ShadowToast.getTextOfLatestToast());

		// With the server still down, the version check itself fails and gives the read-failure
		// toast.
		clickRow(more, "version");
		waitFor(() -> !more.progressDialog.isShowing());
		assertEquals("读取失败，请稍后重试。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void examNoticeShowsServerHtmlAndRefreshReloads() throws Exception {
		final ExamNoticeActivity notice = open(ExamNoticeActivity.class, null);
		waitFor(() -> !notice.progressDialog.isShowing());
		// The notice is handed to the WebView as data with a base URL, not as a loaded URL, so the
		// shadow's last data is inspected.
		assertTrue(shadowOf(notice.webView).getLastLoadDataWithBaseURL().data.contains("会计从业资格考试公告"));
		shadowOf(notice).clickMenuItem(R.id.action_refresh);
		waitFor(() -> !notice.progressDialog.isShowing());
		// The refresh fetches the notice from the server again, hence 2 hits.
		assertEquals(2, server.getHits("getexamnotice"));
		assertTrue(shadowOf(notice.webView).getLastLoadDataWithBaseURL().data.contains("无纸化"));
	}

	@Test
	public void faqFromMoreListsEntriesOpensPopupAndRefreshes() throws Exception {
		MoreActivity more = open(MoreActivity.class, null);
		clickRow(more, "faqs");
		final FaqListActivity faq = open(FaqListActivity.class, next(more, FaqListActivity.class));
		waitFor(() -> !faq.progressDialog.isShowing());
		assertEquals(3, faq.listView.getCount());

		// Tapping position 0 opens a popup that shows that FAQ's question and answer.
		faq.listView.performItemClick(null, 0, 0);
		View popup = faq.popupWindow.getContentView();
		assertTrue(faq.popupWindow.isShowing());
		assertEquals("如何购买题库？", ((TextView) popup.findViewById(R.id.faq_question)).getText().toString());
		assertTrue(((TextView) popup.findViewById(R.id.faq_answer)).getText().toString().startsWith("在题库页面点击"));
		// The frame around the popup closes it, and the activity clears popupWindow, so the field
		// is checked for null rather than for isShowing.
		popup.findViewById(R.id.dialog_frame).performClick();
		assertNull(faq.popupWindow);

		shadowOf(faq).clickMenuItem(R.id.action_refresh);
		waitFor(() -> !faq.progressDialog.isShowing());
		assertEquals(2, server.getHits("getfaqs"));
		assertEquals(3, faq.listView.getCount());
	}

	@Test
	public void feedbackFromMorePostsTextAndEmptyTextIsRefused() throws Exception {
		MoreActivity more = open(MoreActivity.class, null);
		clickRow(more, "feedback");
		final FeedbackActivity fb = open(FeedbackActivity.class, next(more, FeedbackActivity.class));

		// Submitting empty text raises an alert and keeps the screen open.
		fb.findViewById(R.id.feedback_submit).performClick();
		assertEquals("请输入内容。", alertMessage());
		assertFalse(fb.isFinishing());

		fb.feedbackEditor.setText("题目很好");
		fb.findViewById(R.id.feedback_submit).performClick();
		// A successful post finishes the screen, so waitFor polls until it is finishing.
		waitFor(() -> fb.isFinishing());
		assertEquals("已提交，感谢您的反馈", ShadowToast.getTextOfLatestToast());
		// getReceived returns the form fields of each feedback request: exactly one request, with
		// the typed text among its values.
		List<Map<String, String>> got = server.getReceived("feedback");
		assertEquals(1, got.size());
		assertTrue(got.get(0).containsValue("题目很好"));
	}

	@Test
	public void websiteAndWeiboRowsOpenTheBrowserAtTheirUrl() throws Exception {
		MoreActivity more = open(MoreActivity.class, null);
		// rows and urls are paired by index; each row opens BrowserActivity, whose WebView has
		// loaded the matching URL.
		String[] rows = { "website", "sinawb" };
		String[] urls = { "http://www.quizsite.example/", "http://weibo.com/quizsite" };
		for (int i = 0; i < 2; i++) {
			clickRow(more, rows[i]);
			BrowserActivity browser = open(BrowserActivity.class, next(more, BrowserActivity.class));
			assertEquals(urls[i], shadowOf((android.webkit.WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
		}
	}
}
