/*
 * Each public method opens its own ExamDatabase and closes it in a finally block, so no database
 * object is shared between calls. Remote reads go through the ExamService singleton, and the
 * Result code decides which branch runs. The cache is written only after a successful remote read.
 * Serial-number changes end with SerialCache.reload, so the next access check rereads the table.
 */
package net.privirex;

import android.content.Context;
import android.util.Log;

import java.net.URLEncoder;
import java.util.List;

import net.privirex.model.AnswerSubmission;
import net.privirex.model.ExamPaper;
import net.privirex.model.ExamRecord;
import net.privirex.model.Question;

/**
 * 数据服务：组合服务接口（ExamService）和本地缓存（ExamDatabase）。
 * refresh 为 true 时先取服务器，失败时用缓存；否则先用缓存，缓存为空时取服务器。
 * 后台调用的方法自行捕获异常并返回 Result，不向调用者抛出。
 */
public final class ExamDataService {

	//----- 成员变量定义 -----
	private final Context context;

	//----- 构造器定义 -----
	public ExamDataService(Context context) {
		this.context = context;
	}

	/**
	 * Logs the exception and returns code -99. The list stays empty, because getList creates one
	 * on first read, and the data stays null.
	 */
	private static Result failed(Exception ex) {
		Log.e("error", ex.toString());
		Result result = new Result();
		result.setCode(-99);
		return result;
	}

	/**
	 * Wraps a cache list as a result with the default success code 0.
	 */
	private static Result listResult(List list) {
		Result result = new Result();
		result.setList(list);
		return result;
	}

	//----- 试卷 -----
	public ExamPaper loadTestPaperById(int id) {
		ExamDatabase db = new ExamDatabase(context);
		try {
			return db.loadTestPaper(id);
		} finally {
			db.close();
		}
	}

	/**
	 * 读取试卷的大题和题目：未刷新且已完整保存过时用缓存，否则取服务器并保存，失败时用缓存
	 */
	public Result loadTestPaper(ExamPaper paper, boolean reloading) {
		Result result = new Result();
		// Data is set even for a null paper, so getData is never null on this path.
		result.setData(paper != null ? paper : new ExamPaper());
		if (paper == null) {
			return result;
		}
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			// The cache is used only when modified equals lastModified. For example, modified "5"
			// with lastModified "4" skips the cache and fetches from the server. reloading=true
			// always fetches.
			if (!reloading && paper.getModified() != null && paper.getModified().equals(paper.getLastModified())) {
				db.loadPaperSections(paper);
				// An empty or null section list means nothing usable was cached, so control falls
				// through to the server.
				if (paper.getSections() != null && paper.getSections().size() > 0) {
					return result;
				}
			}
			Result remote = ExamService.getInstance().getTestPaper(paper.getId(), paper.getCourseId());
			if (remote.getCode() == 0 && remote.getData() != null) {
				try {
					// A save failure is only logged; the fresh remote result is still returned.
					db.saveTestPaper((ExamPaper) remote.getData());
				} catch (Exception ex) {
					Log.e("error", ex.toString());
				}
				return remote;
			}
			// The remote read failed, so the paper is filled from the cache where possible and the
			// remote code is passed on. Callers get the error code together with any cached
			// sections.
			db.loadPaperSections(paper);
			result.setCode(remote.getCode());
		} catch (Exception ex) {
			Log.e("error", ex.toString());
			result.setCode(-99);
		} finally {
			if (db != null) db.close();
		}
		return result;
	}

	/**
	 * 试卷列表（每页20条）：refresh 为 true 时先取服务器，否则先用缓存；失败时用另一来源
	 */
	public Result getTestPapers(int courseId, int page, boolean refresh) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			Result cached = listResult(db.loadTestPapers(courseId, page));
			// The extra string is paper-list data saved next to the pages. It travels with the
			// cached list.
			cached.setExtra(db.loadTestPaperData());
			// For example, refresh=false with 0 cached rows for page 2 triggers a remote fetch. If
			// that fetch fails, the remote error is returned, because there is no cache to show.
			if (refresh || cached.getList().size() == 0) {
				Result remote = ExamService.getInstance().getTestPapers(courseId, page);
				if (remote.getCode() == 0) {
					db.saveTestPapers(remote.getList(), courseId, page);
					if (remote.getExtra() != null) {
						db.saveTestPaperData(remote.getExtra());
					}
					return remote;
				}
				if (cached.getList().size() == 0) {
					return remote;
				}
			}
			return cached;
		} catch (Exception ex) {
			return failed(ex);
		} finally {
			if (db != null) db.close();
		}
	}

	//----- 题库 -----
	/**
	 * 题库列表/搜索（每页20条）：先取服务器并保存；失败且不是搜索时用缓存
	 */
	public Result getQuestions(int courseId, String keyword, int page) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			// A null keyword is treated as plain listing. The keyword is URL-encoded before it
			// reaches the query string, so spaces and non-ASCII text are kept.
			String key = keyword == null ? "" : keyword;
			Result remote = ExamService.getInstance().getQuestions(courseId, URLEncoder.encode(key, "UTF-8"), page);
			if (remote.getCode() == 0) {
				db.saveQuestions(remote.getList());
				return remote;
			}
			// The cache fallback applies only to plain listing, because the local page query takes
			// no keyword. A failed search returns the remote error.
			if (key.length() == 0) {
				List list = db.loadQuestionPage(courseId, page);
				if (list.size() > 0) {
					return listResult(list);
				}
			}
			return remote;
		} catch (Exception ex) {
			return failed(ex);
		} finally {
			if (db != null) db.close();
		}
	}

	/**
	 * 随机考题：取服务器并保存；失败或为空时从缓存随机抽取
	 */
	public Result getQuestionsForTest(int courseId, int type, int category, int num) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			Result remote = ExamService.getInstance().getQuestionsForTest(courseId, type, category, num);
			// A successful but empty response counts as a failure, so the test still draws from
			// cached questions.
			if (remote.getCode() == 0 && remote.getList().size() > 0) {
				db.saveQuestions(remote.getList());
				return remote;
			}
			// This runs after a remote failure as well. The result carries code 0 even when the
			// cached list is empty.
			return listResult(db.loadRandomQuestions(courseId, num));
		} catch (Exception ex) {
			return failed(ex);
		} finally {
			if (db != null) db.close();
		}
	}

	public Question getQuestion(int questionId) {
		ExamDatabase db = new ExamDatabase(context);
		try {
			return db.loadQuestion(questionId);
		} finally {
			db.close();
		}
	}

	//----- 笔记 -----
	/**
	 * 笔记列表（每页20条，只读本地）
	 */
	public Result getNotes(int courseId, int chapterId, int page) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			return listResult(db.loadNotePage(courseId, chapterId, page));
		} catch (Exception ex) {
			return failed(ex);
		} finally {
			if (db != null) db.close();
		}
	}

	/**
	 * 删除多条笔记
	 */
	public void deleteNotes(List<ExamRecord> notes) {
		ExamDatabase db = new ExamDatabase(context);
		try {
			// All deletions share one open connection. An exception ends the loop and reaches the
			// caller after the database is closed.
			for (ExamRecord note : notes) {
				db.deleteNote(note);
			}
		} finally {
			db.close();
		}
	}

	/**
	 * 删除笔记
	 */
	public void deleteNote(ExamRecord note) {
		ExamDatabase db = new ExamDatabase(context);
		try {
			db.deleteNote(note);
		} finally {
			db.close();
		}
	}

	/**
	 * 保存笔记
	 */
	public void saveNote(ExamRecord note) {
		ExamDatabase db = new ExamDatabase(context);
		try {
			db.insertNote(note);
		} finally {
			db.close();
		}
	}

	//----- 纠错 -----
	public AnswerSubmission loadCorrectInfo(int questionId, String itemNo) {
		ExamDatabase db = new ExamDatabase(context);
		try {
			return db.loadCorrectInfo(questionId, itemNo);
		} finally {
			db.close();
		}
	}

	public void saveCorrectInfo(AnswerSubmission submission) {
		ExamDatabase db = new ExamDatabase(context);
		try {
			db.insertCorrectInfo(submission);
		} finally {
			db.close();
		}
	}

	//----- 考试指南、常见问题、科目 -----
	public Result getExamNotice(boolean refresh) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			Result cached = new Result();
			cached.setData(db.loadExamNotice());
			// An empty notice string counts as no cache, the same as null.
			boolean hasCache = cached.getData() != null && ((String) cached.getData()).length() > 0;
			if (refresh || !hasCache) {
				Result remote = ExamService.getInstance().getExamNotice();
				// Unlike the list methods, this accepts any non-negative code as long as data is
				// present.
				if (remote.getCode() >= 0 && remote.getData() != null) {
					db.saveExamNotice((String) remote.getData());
					return remote;
				}
				if (!hasCache) {
					return remote;
				}
			}
			return cached;
		} catch (Exception ex) {
			return failed(ex);
		} finally {
			if (db != null) db.close();
		}
	}

	public Result getFaqs(boolean refresh) {
		return getList(true, refresh);
	}

	public Result getCourses(boolean refresh) {
		return getList(false, refresh);
	}

	/**
	 * 常见问题（faqs 为 true）或科目列表
	 */
	private Result getList(boolean faqs, boolean refresh) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			Result cached = listResult(faqs ? db.loadFaqs() : db.loadCourses());
			if (refresh || cached.getList().size() == 0) {
				Result remote = faqs ? ExamService.getInstance().getFaqs() : ExamService.getInstance().getCourses();
				if (remote.getCode() == 0) {
					if (faqs) {
						db.saveFaqs(remote.getList());
					} else {
						db.saveCourses(remote.getList());
					}
					return remote;
				}
				if (cached.getList().size() == 0) {
					return remote;
				}
			}
			return cached;
		} catch (Exception ex) {
			return failed(ex);
		} finally {
			if (db != null) db.close();
		}
	}

	//----- 序列号 -----
	/**
	 * 激活序列号：成功（1）时把服务器返回的序列号加入已存的序列号
	 */
	public Result activateSerial(String sn, String purchaseId) {
		Result result = ExamService.getInstance().activateSn(sn, purchaseId);
		// Activation reports success as code 1, not 0. The returned serials are merged with the
		// stored ones because saving replaces the whole table.
		if (result.getCode() == 1) {
			storeSerialNumbers(result.getList(), true);
		}
		return result;
	}

	/**
	 * 同步服务器上的序列号（替换已存的）
	 */
	public Result refreshSerialNumbers() {
		Result result = ExamService.getInstance().getSns();
		// On success the server's list is stored as it is, without merging.
		if (result.getCode() == 0) {
			storeSerialNumbers(result.getList(), false);
		}
		return result;
	}

	// 保存序列号（保存会清空原表，merge 时先读出已存的）并刷新 SerialCache
	private void storeSerialNumbers(List list, boolean merge) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			if (merge) {
				// The stored rows are read first and the new ones appended, so the combined list
				// can hold duplicates.
				List stored = db.loadSerialNumbers();
				stored.addAll(list);
				list = stored;
			}
			db.saveSerialNumbers(list);
			// reload only clears SerialCache, and the next checkAccess reads the new rows. If
			// saving throws, this line is skipped and the old set stays in use.
			SerialCache.getInstance().reload();
		} catch (Exception ex) {
			Log.e("error", ex.toString());
		} finally {
			if (db != null) db.close();
		}
	}
}
