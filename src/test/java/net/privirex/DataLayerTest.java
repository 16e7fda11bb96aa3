package net.privirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.privirex.model.ChapterInfo;
import net.privirex.model.ExamPaper;
import net.privirex.model.Question;
import net.privirex.model.ResultSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Data layer: the branches no screen test takes, the fallbacks to the cache while the server is down. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends ServerTest {
	private static final int COURSE = 101;	// the stand-in has 23 papers and 25 questions for it

	@Test
	public void refreshesWhileTheServerIsDownFallBackToWhatIsStored() {
		ExamDataService svc = new ExamDataService(RuntimeEnvironment.getApplication());
		svc.getCourses(false);
		svc.getTestPapers(COURSE, 1, false);
		svc.loadTestPaper(svc.loadTestPaperById(1001), false);
		svc.getQuestions(COURSE, "", 1);
		svc.getQuestions(COURSE, "", 2);
		svc.getFaqs(false);
		String notice = (String) svc.getExamNotice(false).getData();

		server.stop();
		Result courses = svc.getCourses(true);
		assertEquals(0, courses.getCode());
		assertEquals(COURSE, ((ChapterInfo) courses.getList().get(0)).getCourseId());
		assertEquals(20, svc.getTestPapers(COURSE, 1, true).getList().size());
		// a refresh of a stored paper keeps its sections
		List sections = ((ExamPaper) svc.loadTestPaper(svc.loadTestPaperById(1001), true).getData()).getSections();
		assertEquals(2, sections.size());
		assertEquals(3, ((ResultSummary) sections.get(0)).getItems().size());
		assertEquals(5, svc.getQuestions(COURSE, "", 2).getItems().size());
		// a search needs the server; a test is drawn from the stored questions
		Result search = svc.getQuestions(COURSE, "会计主体", 1);
		assertTrue(search.getCode() < 0);
		assertTrue(search.getItems().isEmpty());
		List test = svc.getQuestionsForTest(COURSE, 0, 0, 20).getItems();
		assertEquals(20, test.size());
		assertEquals(COURSE, ((Question) test.get(0)).getCourseId());
		assertEquals(3, svc.getFaqs(true).getList().size());
		Result cached = svc.getExamNotice(true);
		assertTrue(cached.getCode() >= 0);
		assertEquals(notice, cached.getData());
	}
}
