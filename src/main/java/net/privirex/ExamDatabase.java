/*
 * Keeps one writable SQLite database open and maps its tables to and from model objects: courses,
 * test papers with their sections and question links, questions, answer records, notes, FAQs,
 * serial numbers, update-log rows and key-value dictionary entries. Every write method takes one
 * static lock, so writes from all instances run one at a time, while the load methods read without
 * it. Writes either clear a table and reinsert it, or upsert each row: a probe SELECT on the key
 * picks UPDATE or INSERT. Reads copy cursor columns by name into new model objects. Paged reads
 * use 20 rows per page and 1-based page numbers.
 */
package net.privirex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.privirex.model.AnswerSubmission;
import net.privirex.model.ChapterInfo;
import net.privirex.model.CourseItem;
import net.privirex.model.ExamPaper;
import net.privirex.model.ExamRecord;
import net.privirex.model.Question;
import net.privirex.model.QuestionResult;
import net.privirex.model.ResultSummary;
import net.privirex.model.UserInfo;
import net.privirex.model.VersionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ExamDatabase
{
	/**
	 * Opens the database and is closed together with db in close().
	 */
	private DatabaseHelper dbHelper;
	private SQLiteDatabase db;
	/**
	 * Rows per page for the paged loads; page n reads from OFFSET (n-1)*20, so page 3 starts at
	 * row 40 and ends at row 59.
	 */
	private final Integer pageSize = 20;
	
	/**
	 * Static, so writers in different ExamDatabase instances wait on the same monitor, not just
	 * writers sharing one object.
	 */
	private static final Object lock = new Object();

	/**
	 * The writable handle is opened here, not on first use, and every other method reuses it until
	 * close().
	 */
	public ExamDatabase(Context context)
	{
		dbHelper = new DatabaseHelper(context);
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * Upserts one key in t_dicts. The probe SELECT decides between UPDATE and INSERT, so the key
	 * keeps a single row as long as only this method writes it. Java monitors are reentrant, so
	 * callers such as saveExamNotice that already hold lock can call in without deadlock.
	 */
	private void updateDict(String dictKey, String dictValue)
	{
		synchronized (lock)
		{
			Cursor cursor = db.rawQuery("SELECT dkey FROM t_dicts WHERE dkey=?",
					new String[] { dictKey });
			try
			{
				if (cursor.moveToNext())
				{
					db.execSQL("UPDATE t_dicts SET dvalue=? WHERE dkey=?", new Object[] {
							dictValue, dictKey });
				}
				else
				{
					db.execSQL("INSERT INTO t_dicts (dkey, dvalue) VALUES (?, ?)", new Object[] {
							dictKey, dictValue });
				}
			}
			finally
			{
				// Closed in finally so the probe cursor is released even when execSQL throws.
				cursor.close();
			}
		}
	}

	/**
	 * Always adds a new row, even for a note identical to a stored one; noteId is not among the
	 * bound columns.
	 */
	public final void insertNote(ExamRecord note)
	{
		synchronized (lock)
		{
			db.execSQL("INSERT INTO t_notes (courseId, chapterId, noteText, sourceId, sourceType, sourceSummary)"
					+ " VALUES (?, ?, ?, ?, ?, ?)", new Object[] {
					note.getCourseId(), note.getChapterId(), note.getNoteText(), note.getSourceId(),
					note.getSourceType(), note.getSourceSummary() });
		}
	}

	/**
	 * Only the record's noteId is used; an id that matches no row deletes nothing.
	 */
	public final void deleteNote(ExamRecord note)
	{
		synchronized (lock)
		{
			db.execSQL("DELETE FROM t_notes WHERE noteId=?", new Object[] { note.getNoteId() });
		}
	}

	/**
	 * Copies each matching row's own lastModified into its modified column, so the two columns are
	 * equal afterwards for that kind.
	 */
	public final void markUpdated(String kind)
	{
		synchronized (lock)
		{
			db.execSQL("UPDATE t_updatelogs SET modified=lastModified WHERE kind=?",
					new Object[] { kind });
		}
	}

	/**
	 * Sets modified to the given value directly, where markUpdated copies it from lastModified.
	 */
	public final void setUpdateModified(String kind, String modified)
	{
		synchronized (lock)
		{
			db.execSQL("UPDATE t_updatelogs SET modified=? WHERE kind=?", new Object[] {
					modified, kind });
		}
	}
	
	/**
	 * Matches on parent, not kind, so one call can change lastModified for many kinds at once;
	 * modified is left alone, so those rows may then hold two different values until markUpdated
	 * or setUpdateModified runs.
	 */
	public final void setUpdateParentModified(String parent, String lastModified)
	{
		synchronized (lock)
		{
			db.execSQL("UPDATE t_updatelogs SET lastModified=? WHERE parent=?", new Object[] { lastModified, parent });
		}
	}
	
	/**
	 * Stores a UserInfo as an update-log row with the mapping name to kind, email to parent, phone
	 * to modified, avatar to lastModified and token to data; loadUpdateLogs reads it back the same
	 * way. An existing kind gets modified, lastModified and data overwritten but keeps its parent,
	 * while a new kind gets all five columns.
	 */
	public final void saveUpdateLog(UserInfo info)
	{
		synchronized (lock)
		{
			Cursor cursor = db.rawQuery("SELECT * FROM t_updatelogs WHERE kind=?",
					new String[] { info.getName() });
			try
			{
				if (cursor.moveToNext())
				{
					db.execSQL("UPDATE t_updatelogs SET modified=?, lastModified=?, data=? WHERE kind=?",
							new Object[] { info.getPhone(), info.getAvatar(),
									info.getToken(), info.getName() });
				}
				else
				{
					db.execSQL("INSERT INTO t_updatelogs (kind, parent, modified, lastModified, data)"
							+ " VALUES (?, ?, ?, ?, ?)", new Object[] { info.getName(),
							info.getEmail(), info.getPhone(), info.getAvatar(),
							info.getToken() });
				}
			}
			finally
			{
				cursor.close();
			}
		}
	}

	/**
	 * Uses the same column mapping as saveUpdateLog but a narrower update: for a kind already
	 * stored only lastModified is replaced, so its modified and data keep their old values. Kinds
	 * not yet stored are inserted with all five columns. An empty list writes nothing.
	 */
	public final void saveUpdateLogs(List infos)
	{
		synchronized (lock)
		{
			Iterator it = infos.iterator();
			while (it.hasNext())
			{
				UserInfo info = (UserInfo) it.next();
				Cursor cursor = db.rawQuery("SELECT * FROM t_updatelogs WHERE kind=?",
						new String[] { info.getName() });
				try
				{
					if (cursor.moveToNext())
					{
						db.execSQL("UPDATE t_updatelogs SET lastModified=? WHERE kind=?",
								new Object[] { info.getAvatar(), info.getName() });
					}
					else
					{
						db.execSQL("INSERT INTO t_updatelogs (kind, parent, modified, lastModified, data)"
								+ " VALUES (?, ?, ?, ?, ?)", new Object[] { info.getName(),
								info.getEmail(), info.getPhone(), info.getAvatar(),
								info.getToken() });
					}
				}
				finally
				{
					cursor.close();
				}
			}
		}
	}

	/**
	 * Returns every update-log row in no specified order, using the reverse of saveUpdateLog's
	 * mapping; an empty table gives an empty list.
	 */
	public final List loadUpdateLogs()
	{
		List infos = new ArrayList();
		Cursor cursor = db.rawQuery("SELECT * FROM t_updatelogs", null);
		try
		{
			while (cursor.moveToNext())
			{
				UserInfo info = new UserInfo();
				info.setName(cursor.getString(cursor.getColumnIndex("kind")));
				info.setEmail(cursor.getString(cursor.getColumnIndex("parent")));
				info.setPhone(cursor.getString(cursor.getColumnIndex("modified")));
				info.setAvatar(cursor.getString(cursor.getColumnIndex("lastModified")));
				info.setToken(cursor.getString(cursor.getColumnIndex("data")));
				infos.add(info);
			}
			return infos;
		}
		finally
		{
			cursor.close();
		}
	}

	/**
	 * Replaces the whole FAQ table with the list. Null or empty input returns before the delete,
	 * so the stored FAQs stay in place.
	 */
	public final void saveFaqs(List faqs)
	{
		if (faqs == null || faqs.size() == 0)
			return;
		synchronized (lock)
		{
			// Every existing FAQ row goes, so any id missing from the new list is gone after this
			// call.
			db.execSQL("DELETE FROM t_faqs ");
			Iterator it = faqs.iterator();
			while (it.hasNext())
			{
				CourseItem faq = (CourseItem) it.next();
				db.execSQL("INSERT INTO t_faqs (id, question, questionColor, answer, top, sortNo, pubDate)"
						+ "  VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[] {
						faq.getId(), faq.getQuestion(), faq.getQuestionColor(),
						faq.getAnswer(), faq.getTop(), faq.getSortNo(),
						faq.getPubDate() });
			}
		}
	}

	/**
	 * Only null is rejected here, not an empty list: an empty list clears t_serialnumbers and
	 * inserts nothing. VersionInfo name, url and message fill number, purchaseId and checknum; the
	 * id column read back by loadSerialNumbers is not written.
	 */
	public final void saveSerialNumbers(List serialNumbers)
	{
		if (serialNumbers == null)
			return;
		synchronized (lock)
		{
			db.execSQL("DELETE FROM t_serialnumbers");
			Iterator it = serialNumbers.iterator();
			while (it.hasNext())
			{
				VersionInfo sn = (VersionInfo) it.next();
				db.execSQL("INSERT INTO t_serialnumbers (number, purchaseId, checknum)"
						+ " VALUES (?, ?, ?)", new Object[] { sn.getName(), sn.getUrl(),
						sn.getMessage() });
			}
		}
	}

	/**
	 * Stores one page of a course's paper list, upserting each paper by paperId. An existing row
	 * takes its courseId from the paper object, not from the courseId argument, which only scopes
	 * the page-1 delete. The modified column is never written here, so an updated paper keeps its
	 * old modified value and an inserted one gets none from this method; saveTestPaper sets it.
	 */
	public final void saveTestPapers(List testpapers, int courseId, int page)
	{
		if (testpapers == null || testpapers.size() == 0)
			return;
		synchronized (lock)
		{
			// Only for page 1 are the course's papers cleared first. Otherwise rows are
			// upserted by paperId and papers missing from the list stay in the table.
			if (page == 1) db.execSQL("DELETE FROM t_testpapers WHERE courseId=?", new Object[] { courseId });
			Iterator it = testpapers.iterator();
			while (it.hasNext())
			{
				ExamPaper pa = (ExamPaper) it.next();
				// rawQuery takes only String arguments, so the int id is converted first.
				Cursor cursor = db.rawQuery("SELECT paperId FROM t_testpapers WHERE paperId=?",
						new String[] { new Integer(pa.getId()).toString() });
				try
				{
					if (cursor.moveToNext())
					{
						db.execSQL("UPDATE t_testpapers SET courseId=?, name=?, year=?, lastModified=? WHERE paperId=?",
								new Object[] { pa.getCourseId(), pa.getTitle(),
										pa.getYear(), pa.getLastModified(),
										pa.getId() });
					}
					else
					{
						db.execSQL("INSERT INTO t_testpapers (paperId, courseId, name, year, lastModified)"
								+ " VALUES (?, ?, ?, ?, ?)", new Object[] { pa.getId(),
								pa.getCourseId(), pa.getTitle(), pa.getYear(),
								pa.getLastModified() });
					}
				}
				finally
				{
					cursor.close();
				}
			}
		}
	}

	/**
	 * Stored under the dictionary key testpaperdata, which loadTestPaperData reads back.
	 */
	public final void saveTestPaperData(String data)
	{
		synchronized (lock)
		{
			updateDict("testpaperdata", data);
		}
	}

	/**
	 * Stored under the dictionary key examnotice, which loadExamNotice reads back.
	 */
	public final void saveExamNotice(String notice)
	{
		synchronized (lock)
		{
			updateDict("examnotice", notice);
		}
	}
	
	/**
	 * Writes a whole paper's sections, their question links and the question bodies in one
	 * transaction, so an exception part way rolls back everything, including the section delete. A
	 * null paper or one with no sections returns before any statement runs, so its stored sections
	 * stay in place.
	 */
	public final void saveTestPaper(ExamPaper examPaper)
	{
		if (examPaper == null || examPaper.getSections() == null || examPaper.getSections().size() == 0) return;
		
		synchronized (lock)
		{			
			db.beginTransaction();
			try
			{
				// Question links are cleared by sectionId inside the loop, and only for the
				// sections present in the new paper.
				db.execSQL("DELETE FROM t_testpaper_sections WHERE paperId=?", new Object[] { examPaper.getId() });
				Iterator it = examPaper.getSections().iterator();
				while (it.hasNext())
				{
					ResultSummary sec = (ResultSummary)it.next();
					// The section row takes paperId from the section object, not from examPaper;
					// loadPaperSections finds it only if the two agree.
					db.execSQL("INSERT INTO t_testpaper_sections (sectionId, paperId, title, sectionNo) VALUES (?, ?, ?, ?)", new Object[] { sec.getId(), sec.getPaperId(), sec.getSectionTitle(), sec.getSectionNo() });
					db.execSQL("DELETE FROM t_testpaper_questions WHERE sectionId=?", new Object[] { sec.getId() });
					Iterator iterator = sec.getItems().iterator();
					while (iterator.hasNext())
					{
						QuestionResult er = (QuestionResult)iterator.next();
						db.execSQL("INSERT INTO t_testpaper_questions (id, sectionId, questionId, questionNo, score) VALUES (?, ?, ?, ?, ?)",
								new Object[] { er.getId(), er.getSectionId(), er.getQuestionId(), er.getQuestionNo(), er.getScore()});
						// getQuestion() must return a question for every link, since its
						// questionId is read next.
						Question que = er.getQuestion();
						Cursor cursor = db.rawQuery("SELECT questionId FROM t_questions WHERE questionId=?",
								new String[] { new Integer(que.getQuestionId()).toString() });
						try
						{
							// An existing question keeps the courseId already stored; only the
							// INSERT branch writes courseId.
							if (cursor.moveToNext())
							{
								db.execSQL("UPDATE t_questions SET type=?, category=?, content=?, options=?, answers=?, explain=? WHERE questionId=?",
										new Object[] { new Integer(que.getType()), new Integer(que.getCategory()), que.getContent(), que.getOptions(),
										que.getAnswers(), que.getExplain(),
										new Integer(que.getQuestionId()) });
							}
							else
							{
								db.execSQL("INSERT INTO t_questions (questionId, courseId, type, category, content, options, answers, explain)"
										+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", new Object[] { new Integer(que.getQuestionId()),
										new Integer(que.getCourseId()), new Integer(que.getType()), new Integer(que.getCategory()),
										que.getContent(), que.getOptions(), que.getAnswers(),
										que.getExplain() });
							}
						}
						finally
						{
							cursor.close();
						}
					}
				}
				// Reached only after every statement above has succeeded; copies lastModified into
				// modified for this paper row, so after a successful save the two are equal.
				db.execSQL("UPDATE t_testpapers SET modified=lastModified WHERE paperId=?", new Object[] { examPaper.getId() });
				// Without this mark, endTransaction rolls back every statement since
				// beginTransaction.
				db.setTransactionSuccessful();
			}
			finally
			{
				db.endTransaction();
			}			
		}
	}
		
	/**
	 * Same upsert as the inner step of saveTestPaper, but with no transaction: each statement
	 * commits on its own, so an exception leaves the earlier questions stored. An update keeps the
	 * row's existing courseId.
	 */
	public final void saveQuestions(List questions)
	{
		if (questions == null || questions.size() == 0) return;
		
		synchronized (lock)
		{
			Iterator it = questions.iterator();
			while (it.hasNext())
			{
				Question item = (Question)it.next();
				Cursor cursor = db.rawQuery("SELECT questionId FROM t_questions WHERE questionId=?",
						new String[] { new Integer(item.getQuestionId()).toString() });
				try
				{
					if (cursor.moveToNext())
					{
						db.execSQL("UPDATE t_questions SET type=?, category=?, content=?, options=?, answers=?, explain=? WHERE questionId=?",
								new Object[] { new Integer(item.getType()), new Integer(item.getCategory()), item.getContent(), item.getOptions(),
								item.getAnswers(), item.getExplain(),
								new Integer(item.getQuestionId()) });
					}
					else
					{
						db.execSQL("INSERT INTO t_questions (questionId, courseId, type, category, content, options, answers, explain)"
								+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", new Object[] { new Integer(item.getQuestionId()),
								new Integer(item.getCourseId()), new Integer(item.getType()), new Integer(item.getCategory()),
								item.getContent(), item.getOptions(), item.getAnswers(),
								item.getExplain() });
					}
				}
				finally
				{
					cursor.close();
				}
			}
		}
	}

	/**
	 * Appends a row on every call. Repeated calls for one questionId and itemNo add more rows, and
	 * loadCorrectInfo maps only the first row its query returns.
	 */
	public final void insertCorrectInfo(AnswerSubmission correctInfo)
	{
		synchronized (lock)
		{
			db.execSQL("INSERT INTO t_correctinfos (questionId, itemNo, answer, explain)"
					+ " VALUES (?, ?, ?, ?)", new Object[] { new Integer(correctInfo.getQuestionId()),
					correctInfo.getItemNo(), correctInfo.getUserAnswer(),
					correctInfo.getExplain() });
		}
	}
	
	/**
	 * Replaces the whole course table; null or empty input returns first and leaves it untouched.
	 */
	public final void saveCourses(List courses)
	{
		if (courses == null || courses.size() == 0) return;
		
		synchronized (lock)
		{
			db.execSQL("DELETE FROM t_courses");
			Iterator it = courses.iterator();
			while (it.hasNext())
			{
				ChapterInfo item = (ChapterInfo)it.next();
				db.execSQL("INSERT INTO t_courses (courseId, name, hasCht, hasInfo)"
						+ " VALUES (?, ?, ?, ?)", new Object[] { new Integer(item.getCourseId()),
						item.getTitle(), new Integer(item.getHasCht()),
						new Integer(item.getHasInfo()) });
			}
		}
	}
	
	/**
	 * Closes the helper, then the handle; any later call on this object would use the closed
	 * handle.
	 */
	public final void close()
	{
		dbHelper.close();
		db.close();
	}

	/**
	 * Higher top values come first, then higher sortNo, then pubDate compared as stored text in
	 * descending order.
	 */
	public final List loadFaqs()
	{
		List faqs = new ArrayList();
		Cursor cursor = db.rawQuery("SELECT * FROM t_faqs ORDER BY top DESC, sortNo DESC, pubDate DESC", null);
		try
		{
			while (cursor.moveToNext())
			{
				CourseItem faq = new CourseItem();
				faq.setId(cursor.getInt(cursor.getColumnIndex("id")));
				faq.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
				faq.setQuestionColor(cursor.getString(cursor.getColumnIndex("questionColor")));
				faq.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
				faq.setTop(cursor.getInt(cursor.getColumnIndex("top")));
				faq.setSortNo(cursor.getInt(cursor.getColumnIndex("sortNo")));
				faq.setPubDate(cursor.getString(cursor.getColumnIndex("pubDate")));
				faqs.add(faq);
			}
			return faqs;
		}
		finally
		{
			cursor.close();
		}
	}

	/**
	 * Reverses the column mapping of saveSerialNumbers and also reads the id column.
	 */
	public final List loadSerialNumbers()
	{
		List serialNumbers = new ArrayList();
		Cursor cursor = db.rawQuery("SELECT * FROM t_serialnumbers", null);
		try
		{
			while (cursor.moveToNext())
			{
				VersionInfo sn = new VersionInfo();
				sn.setId(cursor.getInt(cursor.getColumnIndex("id")));
				sn.setName(cursor.getString(cursor.getColumnIndex("number")));
				sn.setUrl(cursor.getString(cursor.getColumnIndex("purchaseId")));
				sn.setMessage(cursor.getString(cursor.getColumnIndex("checknum")));
				serialNumbers.add(sn);
			}
			return serialNumbers;
		}
		finally
		{
			cursor.close();
		}
	}

	/**
	 * Returns one page of a course's papers, highest year first. pageIndex 1 gives rows 0 to 19
	 * and pageIndex 2 gives rows 20 to 39. Papers that share a year have no set order among
	 * themselves.
	 */
	public final List loadTestPapers(int courseId, int pageIndex)
	{
		List testpapers = new ArrayList();
		Cursor cursor = db.rawQuery("SELECT * FROM t_testpapers WHERE courseId=? ORDER BY year DESC LIMIT ? OFFSET ?", new String[] { new Integer(courseId).toString(),
				pageSize.toString(), new Integer((pageIndex - 1) * pageSize.intValue()).toString() });
		try
		{
			while (cursor.moveToNext())
			{
				ExamPaper paper = new ExamPaper();
				paper.setId(cursor.getInt(cursor.getColumnIndex("paperId")));
				paper.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
				paper.setTitle(cursor.getString(cursor.getColumnIndex("name")));
				paper.setYear(cursor.getInt(cursor.getColumnIndex("year")));
				paper.setModified(cursor.getString(cursor.getColumnIndex("modified")));
				paper.setLastModified(cursor.getString(cursor.getColumnIndex("lastModified")));
				testpapers.add(paper);
			}
			return testpapers;
		}
		finally
		{
			cursor.close();
		}
	}
	
	/**
	 * Fills the given paper in place with its sections, each carrying its question links with the
	 * full Question attached. A paper with S sections and Q links in total costs 1 + S + Q
	 * queries. Sections and links come back in no specified order. A link whose question is not
	 * stored gets a null question from loadQuestion.
	 */
	public final void loadPaperSections(ExamPaper paper)
	{
		List secitems = new ArrayList();
		Cursor cursor = db.rawQuery("SELECT * FROM t_testpaper_sections WHERE paperId=?",
				new String[] { new Integer(paper.getId()).toString() });
		try
		{
			while (cursor.moveToNext())
			{
				ResultSummary sec = new ResultSummary();
				sec.setId(cursor.getInt(cursor.getColumnIndex("sectionId")));
				sec.setPaperId(cursor.getInt(cursor.getColumnIndex("paperId")));
				sec.setSectionNo(cursor.getString(cursor.getColumnIndex("sectionNo")));
				sec.setSectionTitle(cursor.getString(cursor.getColumnIndex("title")));
				secitems.add(sec);
			}
		}
		finally
		{
			cursor.close();
		}
		
		// The first cursor is already closed here, so the variable is reused for each section's
		// link query.
		Iterator iterator = secitems.iterator();
		while (iterator.hasNext())
		{
			ResultSummary sec = (ResultSummary)iterator.next();
			List itms = new ArrayList();
			cursor = db.rawQuery("SELECT * FROM t_testpaper_questions WHERE sectionId=?",
					new String[] { new Integer(sec.getId()).toString() });
			try
			{
				while (cursor.moveToNext())
				{
					QuestionResult itm = new QuestionResult();
					itm.setId(cursor.getInt(cursor.getColumnIndex("id")));
					itm.setSectionId(cursor.getInt(cursor.getColumnIndex("sectionId")));
					itm.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
					itm.setQuestionNo(cursor.getInt(cursor.getColumnIndex("questionNo")));
					itm.setScore(cursor.getFloat(cursor.getColumnIndex("score")));
					itms.add(itm);
					// loadQuestion opens a second cursor while this one is still being read.
					Question question = loadQuestion(itm.getQuestionId());
					itm.setQuestion(question);
				}
			}
			finally
			{
				cursor.close();
			}
			sec.setItems(itms);
		}
		paper.setSections(secitems);
	}

	/**
	 * Returns null when no row has this paperId. Sections are not loaded here; loadPaperSections
	 * adds them.
	 */
	public final ExamPaper loadTestPaper(int paperId)
	{
		ExamPaper paper = null;
		Cursor cursor = db.rawQuery("SELECT * FROM t_testpapers WHERE paperId=?", new String[] { new Integer(paperId).toString() });
		try
		{
			if (cursor.moveToNext())
			{
				paper = new ExamPaper();
				paper.setId(cursor.getInt(cursor.getColumnIndex("paperId")));
				paper.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
				paper.setTitle(cursor.getString(cursor.getColumnIndex("name")));
				paper.setYear(cursor.getInt(cursor.getColumnIndex("year")));
				paper.setModified(cursor.getString(cursor.getColumnIndex("modified")));
				paper.setLastModified(cursor.getString(cursor.getColumnIndex("lastModified")));
			}
		}
		finally
		{
			cursor.close();
		}
		return paper;
	}
	
	/**
	 * Returns null when the question is not stored.
	 */
	public final Question loadQuestion(int questionId)
	{
		Question question = null;
		Cursor cursor = db.rawQuery("SELECT * FROM t_questions WHERE questionId=?", new String[] { new Integer(questionId).toString() });
		try
		{
			if (cursor.moveToNext())
			{
				question = new Question();
				question.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
				question.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
				question.setType(cursor.getInt(cursor.getColumnIndex("type")));
				question.setCategory(cursor.getInt(cursor.getColumnIndex("category")));
				question.setContent(cursor.getString(cursor.getColumnIndex("content")));
				question.setOptions(cursor.getString(cursor.getColumnIndex("options")));
				question.setAnswers(cursor.getString(cursor.getColumnIndex("answers")));
				question.setExplain(cursor.getString(cursor.getColumnIndex("explain")));
			}
		}
		finally
		{
			cursor.close();
		}
		return question;
	}
	
	/**
	 * Returns fewer than count questions when the course has fewer, and an empty list for a count
	 * of 0.
	 */
	public final List loadRandomQuestions(int courseId, int count)
	{
		List qs = new ArrayList();
		// Rows come back in random order, capped at count.
		Cursor cursor = db.rawQuery("SELECT * FROM t_questions WHERE courseId=? ORDER BY RANDOM() LIMIT ?", new String[] {
				new Integer(courseId).toString(), new Integer(count).toString()
		});
		try
		{
			while (cursor.moveToNext())
			{
				Question question = new Question();
				question.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
				question.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
				question.setType(cursor.getInt(cursor.getColumnIndex("type")));
				question.setCategory(cursor.getInt(cursor.getColumnIndex("category")));
				question.setContent(cursor.getString(cursor.getColumnIndex("content")));
				question.setOptions(cursor.getString(cursor.getColumnIndex("options")));
				question.setAnswers(cursor.getString(cursor.getColumnIndex("answers")));
				question.setExplain(cursor.getString(cursor.getColumnIndex("explain")));
				qs.add(question);
			}
			return qs;
		}
		finally
		{
			cursor.close();
		}
	}
	
	/**
	 * Unlike loadTestPapers, this query has no ORDER BY, so which rows land on which page depends
	 * on the order SQLite returns them.
	 */
	public final List loadQuestionPage(int courseId, int pageIndex)
	{
		List qs = new ArrayList();
		// Paging is 1-based with 20 rows per page.
		Cursor cursor = db.rawQuery("SELECT * FROM t_questions WHERE courseId=? LIMIT ? OFFSET ?", new String[] {
				new Integer(courseId).toString(), pageSize.toString(), new Integer((pageIndex - 1) * pageSize.intValue()).toString()
		});
		try
		{
			while (cursor.moveToNext())
			{
				Question question = new Question();
				question.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
				question.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
				question.setType(cursor.getInt(cursor.getColumnIndex("type")));
				question.setCategory(cursor.getInt(cursor.getColumnIndex("category")));
				question.setContent(cursor.getString(cursor.getColumnIndex("content")));
				question.setOptions(cursor.getString(cursor.getColumnIndex("options")));
				question.setAnswers(cursor.getString(cursor.getColumnIndex("answers")));
				question.setExplain(cursor.getString(cursor.getColumnIndex("explain")));
				qs.add(question);
			}
			return qs;
		}
		finally
		{
			cursor.close();
		}
	}

	/**
	 * Only the first row read is mapped, and null means no match. The cursor is closed only after
	 * mapping, without a finally block.
	 */
	public final AnswerSubmission loadCorrectInfo(int questionId, String itemNo)
	{
		AnswerSubmission correctInfo = null;
		Cursor cursor;
		// A null or empty itemNo drops the itemNo filter, so any row for the question can match;
		// otherwise both columns must match.
		if (itemNo != null && itemNo.length() > 0)
		{
			cursor = db.rawQuery("SELECT * FROM t_correctinfos WHERE questionId=? AND itemNo=?", new String[] {
					new Integer(questionId).toString(), itemNo
			});
		}
		else
		{
			cursor = db.rawQuery("SELECT * FROM t_correctinfos WHERE questionId=?", new String[] {
					new Integer(questionId).toString()
			});
		}
		if (cursor.moveToNext())
		{
			correctInfo = new AnswerSubmission();
			correctInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
			correctInfo.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
			correctInfo.setItemNo(cursor.getString(cursor.getColumnIndex("itemNo")));
			correctInfo.setUserAnswer(cursor.getString(cursor.getColumnIndex("answer")));
			correctInfo.setExplain(cursor.getString(cursor.getColumnIndex("explain")));
		}
		cursor.close();
		return correctInfo;
	}
	
	/**
	 * Example: courseId 0, chapterId 7 and pageIndex 2 select chapter 7's notes with LIMIT 20
	 * OFFSET 20.
	 */
	public final List loadNotePage(int courseId, int chapterId, int pageIndex)
	{
		List notes = new ArrayList();		
		Cursor cursor;
		// A positive courseId filters by course and ignores chapterId. Zero or below filters by
		// chapterId instead.
		if (courseId > 0)
		{
			cursor = db.rawQuery("SELECT * FROM t_notes WHERE courseId=? LIMIT ? OFFSET ?", 
					new String[] { new Integer(courseId).toString(), 
					pageSize.toString(), 
					new Integer((pageIndex - 1) * pageSize.intValue()).toString() });
		}
		else
		{
			cursor = db.rawQuery("SELECT * FROM t_notes WHERE chapterId=? LIMIT ? OFFSET ?", 
					new String[] { new Integer(chapterId).toString(), 
					pageSize.toString(), 
					new Integer((pageIndex - 1) * pageSize.intValue()).toString() });
		}
		try
		{
			while (cursor.moveToNext())
			{
				ExamRecord note = new ExamRecord();
				note.setNoteId(cursor.getInt(cursor.getColumnIndex("noteId")));
				note.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
				note.setChapterId(cursor.getInt(cursor.getColumnIndex("chapterId")));
				note.setNoteText(cursor.getString(cursor.getColumnIndex("noteText")));
				note.setSourceId(cursor.getInt(cursor.getColumnIndex("sourceId")));
				note.setSourceType(cursor.getInt(cursor.getColumnIndex("sourceType")));
				note.setSourceSummary(cursor.getString(cursor.getColumnIndex("sourceSummary")));
				notes.add(note);
			}
			return notes;
		}
		finally
		{
			cursor.close();
		}
	}
	
	/**
	 * Returns every course in table order without sorting; an empty table gives an empty list.
	 */
	public final List loadCourses()
	{
		List courses = new ArrayList();
		Cursor cursor = db.rawQuery("SELECT * FROM t_courses", null);
		try
		{
			while (cursor.moveToNext())
			{
				ChapterInfo course = new ChapterInfo();
				course.setCourseId(cursor.getInt(cursor.getColumnIndex("courseId")));
				course.setTitle(cursor.getString(cursor.getColumnIndex("name")));
				course.setHasCht(cursor.getInt(cursor.getColumnIndex("hasCht")));
				course.setHasInfo(cursor.getInt(cursor.getColumnIndex("hasInfo")));
				courses.add(course);
			}
			return courses;
		}
		finally
		{
			cursor.close();
		}
	}
	
	/**
	 * Returns an empty string, not null, when no notice has been stored.
	 */
	public final String loadExamNotice()
	{
		Cursor cursor = db.rawQuery("SELECT dvalue FROM t_dicts WHERE dkey=?", new String[] { "examnotice" });
		try
		{
			if (!cursor.moveToNext())
			{
				return "";
			}
			return cursor.getString(cursor.getColumnIndex("dvalue"));
		}
		finally
		{
			cursor.close();
		}
	}
	
	/**
	 * Same lookup as loadExamNotice but for the testpaperdata key, and it also returns an empty
	 * string when the key is absent.
	 */
	public final String loadTestPaperData()
	{
		Cursor cursor = db.rawQuery("SELECT dvalue FROM t_dicts WHERE dkey=?", new String[] { "testpaperdata" });
		String result = "";
		if (cursor.moveToNext())
		{
			result = cursor.getString(cursor.getColumnIndex("dvalue"));
		}
		cursor.close();
		return result;
	}

}
