/*
 * Drives the purchase screen under Robolectric against the test server: setUp stores the first
 * course as the current bank, opens the screen and waits until its progress dialog closes, so the
 * product request has finished. One test checks the product text, the purchase id sent and that
 * ordering opens the browser screen at the server's buy URL. The other feeds serials to the
 * activation dialog and checks the local length check, the server's refusal and that access stays
 * denied.
 */
package net.privirex.exam10051;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import net.privirex.Constants;
import net.privirex.ExamDataService;
import net.privirex.SerialCache;
import net.privirex.ServerTest;
import net.privirex.model.ChapterInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Purchase screen: product from the server, buy online, activation dialog. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends ServerTest {
	private ChapterInfo bank;
	private PurchaseActivity buy;

	@Before
	public void setUp() throws Exception {
		// The first course of getCourses(true) is the one whose purchase id the tests expect to be
		// 101.
		bank = (ChapterInfo) new ExamDataService(RuntimeEnvironment.getApplication()).getCourses(true).getList().get(0);
		// the paper/question screens' 需要购买 dialog opens this screen for the current course
		AppDataStore.getInstance().setBank(bank);
		// The bank must be stored before this call, since the screen asks the server for the
		// product of the stored course.
		buy = open(PurchaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class));
		waitFor(() -> !buy.progressDialog.isShowing());
	}

	/**
	 * Fills the three serial fields and taps submit without waiting; callers wait on the dialog's
	 * own progress dialog when a request is expected.
	 */
	private void activate(String a, String b, String c) {
		((EditText) buy.activateDialog.findViewById(R.id.activate_part1_text)).setText(a);
		((EditText) buy.activateDialog.findViewById(R.id.activate_part2_text)).setText(b);
		((EditText) buy.activateDialog.findViewById(R.id.activate_part3_text)).setText(c);
		buy.activateDialog.findViewById(R.id.activate_submit).performClick();
	}

	@Test
	public void productFromServerAndBuyOnlineOpensBrowserAtProductUrl() throws Exception {
		assertEquals("会计基础题库全部试卷与题目，一次购买永久使用。", text(buy, R.id.purchase_descr_text));
		assertEquals("价格：￥12.5", text(buy, R.id.purchase_price_text));
		assertTrue(buy.orderButton.isEnabled());
		assertTrue(buy.activateButton.isEnabled());
		assertEquals("101", server.getReceived("getproductpurchase").get(0).get("purchase"));

		buy.orderButton.performClick();
		Intent intent = next(buy, BrowserActivity.class);
		// Same purchase id as the product request, appended to the server base URL.
		String url = Constants.serverUrl + "buy?purchase=101";
		assertEquals(url, intent.getStringExtra("url"));
		BrowserActivity browser = open(BrowserActivity.class, intent);
		assertEquals("在线购买", text(browser, R.id.titlebar_text));
		assertEquals(url, shadowOf((android.webkit.WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void activateChecksLengthThenShowsServerRefusalAndCourseStaysLocked() throws Exception {
		buy.activateButton.performClick();
		assertTrue(buy.popup.isShowing());

		// The second part has three letters, so the serial is refused on the device and activatesn
		// is never hit.
		activate("ABCD", "EFG", "HIJK");
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("序列号不正确。", shadowOf(d).getMessage().toString());
		click(d, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, server.getHits("activatesn"));

		// Three four-letter parts are joined with hyphens into one sn value, which the test server
		// refuses.
		activate("ABCD", "EFGH", "IJKL");
		waitFor(() -> !buy.activateDialog.progressDialog.isShowing());
		assertEquals("ABCD-EFGH-IJKL", server.getReceived("activatesn").get(0).get("sn"));
		assertEquals("序列号无效或已被使用。", alertMessage());
		assertEquals(-1, SerialCache.getInstance().checkAccess(bank));
		assertFalse(buy.isFinishing());

		buy.activateDialog.findViewById(R.id.activate_cancel).performClick();
		// Cancel closes the activation popup and clears the field to null.
		assertNull(buy.popup);
	}
}
