package net.privirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.privirex.model.AnswerSubmission;
import net.privirex.model.ChapterInfo;
import net.privirex.model.CourseItem;
import net.privirex.model.ExamPaper;
import net.privirex.model.Question;
import net.privirex.model.QuestionResult;
import net.privirex.model.ResultSummary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Data layer: ExamDataService's cache/refresh rules against the server stand-in, and the licence check. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends ServerTest {
	private static final int COURSE = 101;	// the stand-in has 23 papers and 25 questions for it
	private Context ctx;
	private ExamDataService svc;

	@Before
	public void setUp() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		SerialCache.getInstance().reload();
		svc = new ExamDataService(ctx);
	}

	@Test
	public void coursesComeFromTheCacheUntilRefreshAndRefreshFallsBackToIt() {
		String url = Constants.serverUrl;
		Constants.serverUrl = "http://localhost:1/";
		Result none = svc.getCourses(false);
		assertTrue(none.getCode() < 0);
		assertTrue(none.getList().isEmpty());

		Constants.serverUrl = url;
		List courses = svc.getCourses(false).getList();
		assertEquals(3, courses.size());
		assertEquals("会计基础", ((ChapterInfo) courses.get(0)).getTitle());
		assertEquals(3, svc.getCourses(false).getList().size());
		assertEquals(1, server.getHits("getcourses"));

		assertEquals(3, svc.getCourses(true).getList().size());
		assertEquals(2, server.getHits("getcourses"));

		server.stop();
		Result cached = svc.getCourses(true);
		assertEquals(0, cached.getCode());
		assertEquals(COURSE, ((ChapterInfo) cached.getList().get(0)).getChapterId());
	}

	@Test
	public void papersArePagedTwentyAPageAndCachedPerPage() {
		List page1 = svc.getTestPapers(COURSE, 1, false).getList();
		List page2 = svc.getTestPapers(COURSE, 2, false).getList();
		assertEquals(20, page1.size());
		assertEquals(3, page2.size());
		assertEquals(2, server.getHits("gettestpapers"));

		ExamPaper paper = (ExamPaper) page1.get(0);
		assertEquals(COURSE, paper.getTotalScore());
		assertNotNull(paper.getTitle());

		// load-more and re-entry read the cache; the refresh menu (flag true) asks the server
		assertEquals(3, svc.getTestPapers(COURSE, 2, false).getList().size());
		assertEquals(20, svc.getTestPapers(COURSE, 1, false).getList().size());
		assertEquals(2, server.getHits("gettestpapers"));
		assertEquals(20, svc.getTestPapers(COURSE, 1, true).getList().size());
		assertEquals(3, server.getHits("gettestpapers"));

		server.stop();
		assertEquals(20, svc.getTestPapers(COURSE, 1, true).getList().size());
	}

	@Test
	public void aPaperIsStoredWholeAndReadBackFromTheCache() {
		svc.getTestPapers(COURSE, 1, false);
		ExamPaper listed = svc.loadTestPaperById(1001);
		Result first = svc.loadTestPaper(listed, false);
		assertEquals(1, server.getHits("gettestpaper"));
		checkPaper((ExamPaper) first.getData());

		// stored in full: the next open reads the database, even with the server gone
		server.stop();
		Result cached = svc.loadTestPaper(svc.loadTestPaperById(1001), false);
		checkPaper((ExamPaper) cached.getData());

		// a refresh that fails keeps the stored sections; an unknown paper still gives a paper
		checkPaper((ExamPaper) svc.loadTestPaper(svc.loadTestPaperById(1001), true).getData());
		ExamPaper unknown = (ExamPaper) svc.loadTestPaper(svc.loadTestPaperById(9999), false).getData();
		assertNotNull(unknown);
	}

	private static void checkPaper(ExamPaper paper) {
		List sections = paper.getQuestions();
		assertEquals(2, sections.size());
		ResultSummary section = (ResultSummary) sections.get(0);
		assertEquals("一", section.getTitle());
		assertEquals("判断题与单项选择题", section.getContent());
		List items = section.getItems();
		assertEquals(3, items.size());
		QuestionResult item = (QuestionResult) items.get(0);
		assertEquals(10101, item.getNumber());
		assertEquals(1, item.getCount());
		assertEquals(2.5f, item.getScore(), 0.001f);
		assertEquals(COURSE, item.getQuestion().getId());
		assertEquals("会计主体规定了会计核算的空间范围。", item.getQuestion().getExplain());
	}

	@Test
	public void questionsComeFromTheServerAndTheStoredPagesServeWhenItIsDown() {
		Result page1 = svc.getQuestionsBySection(COURSE, "", 1);
		assertEquals(20, page1.getItems().size());
		assertEquals(5, svc.getQuestionsBySection(COURSE, "", 2).getItems().size());
		Result none = svc.getQuestionsBySection(COURSE, "会计 主体", 1);
		assertEquals(0, none.getCode());
		assertTrue(none.getItems().isEmpty());
		List found = svc.getQuestionsBySection(COURSE, "会计主体", 1).getItems();
		assertEquals(10101, ((Question) found.get(0)).getNumber());
		assertEquals(10, svc.getQuestionList(COURSE, 0, 0, 10).getItems().size());

		server.stop();
		assertEquals(5, svc.getQuestionsBySection(COURSE, "", 2).getItems().size());
		Result search = svc.getQuestionsBySection(COURSE, "会计主体", 1);
		assertTrue(search.getCode() < 0);
		assertTrue(search.getItems().isEmpty());
		// a test drawn while the server is down comes from the stored questions
		List test = svc.getQuestionList(COURSE, 0, 0, 20).getItems();
		assertEquals(20, test.size());
		assertEquals(COURSE, ((Question) test.get(0)).getId());
	}

	@Test
	public void faqAndNoticeAreCachedAndRefreshFallsBackToTheCache() {
		List faqs = svc.getFaqs(false).getList();
		assertEquals(3, faqs.size());
		assertEquals("如何购买题库？", ((CourseItem) faqs.get(0)).getName());
		String notice = (String) svc.getExamNotice(false).getData();
		assertTrue(notice.contains("考试公告"));

		assertEquals(3, svc.getFaqs(false).getList().size());
		assertEquals(notice, svc.getExamNotice(false).getData());
		assertEquals(1, server.getHits("getfaqs"));
		assertEquals(1, server.getHits("getexamnotice"));

		svc.getFaqs(true);
		assertTrue(svc.getExamNotice(true).getCode() >= 0);
		assertEquals(2, server.getHits("getfaqs"));
		assertEquals(2, server.getHits("getexamnotice"));

		server.stop();
		assertEquals(3, svc.getFaqs(true).getList().size());
		Result cached = svc.getExamNotice(true);
		assertTrue(cached.getCode() >= 0);
		assertEquals(notice, cached.getData());
	}

	@Test
	public void aSavedCorrectionIsFoundAgainWithItsOwnFields() {
		AnswerSubmission s = new AnswerSubmission();
		s.setQuestionId(10101);
		s.setAnswer("0");			// the user's original answer (itemNo)
		s.setQuestionNo("题目内容");
		s.setUserAnswer("1");		// the corrected answer
		s.setContent("解析有误");
		svc.saveExercise(s);

		AnswerSubmission found = svc.loadExercise(10101, "0");
		assertEquals("1", found.getUserAnswer());
		assertEquals("解析有误", found.getContent());
		assertEquals(null, svc.loadExercise(10101, "1"));
	}

	@Test
	public void aCourseWithoutAStoredSerialStaysLockedAfterTheAccountCheck() throws Exception {
		ChapterInfo course = (ChapterInfo) svc.getCourses(false).getList().get(0);
		SerialCache cache = SerialCache.getInstance();
		assertEquals(-1, cache.checkAccess(course));
		assertEquals(-1, cache.getAccess(course));

		final AtomicBoolean done = new AtomicBoolean();
		AccountCheckTask task = new AccountCheckTask(ctx);
		task.setListener(new LoadListener() {
			public void onLoadFinished() {
				done.set(true);
			}
		});
		task.execute(0);
		for (long end = System.currentTimeMillis() + 10000; !done.get() && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.get());
		assertEquals(1, server.getHits("getsn"));
		assertEquals(-1, cache.checkAccess(course));

		// the stand-in refuses activation with a message, and nothing is stored
		Result activation = svc.activateSerial("AAAA-BBBB-CCCC", cache.buildCacheKey(course));
		assertEquals(0, activation.getStatus());
		assertFalse(((String) activation.getData()).isEmpty());
		assertEquals(-1, cache.checkAccess(course));
	}
}
