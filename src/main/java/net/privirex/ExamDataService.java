package net.privirex;

import android.content.Context;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.privirex.model.AnswerSubmission;
import net.privirex.model.ExamPaper;
import net.privirex.model.ExamRecord;
import net.privirex.model.Question;
import net.privirex.model.VersionInfo;

/**
 * 数据服务：组合服务接口（ExamService）和本地缓存（ExamDatabase）。
 * refresh 为 true 时先取服务器，失败时用缓存；否则先用缓存，缓存为空时取服务器。
 * 各方法自行捕获异常并返回 Result，不向调用者抛出。
 */
public final class ExamDataService {

	//----- 成员变量定义 -----
	private final Context context;

	//----- 构造器定义 -----
	public ExamDataService(Context context) {
		this.context = context;
	}

	//----- 试卷 -----
	public ExamPaper loadTestPaperById(int id) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			return db.loadTestPaper(id);
		} catch (Exception ex) {
			Log.e("error", ex.toString());
			return null;
		} finally {
			if (db != null) db.close();
		}
	}

	/**
	 * 读取试卷的大题和题目：未刷新且已完整保存过时用缓存，否则取服务器并保存，失败时用缓存
	 */
	public Result loadTestPaper(ExamPaper paper, boolean reloading) {
		Result result = new Result();
		result.setData(paper != null ? paper : new ExamPaper());
		if (paper == null) {
			return result;
		}
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			if (!reloading && paper.getDate() != null && paper.getDate().equals(paper.getAuthor())) {
				db.loadPaperSections(paper);
				if (paper.getQuestions() != null && paper.getQuestions().size() > 0) {
					return result;
				}
			}
			Result remote = ExamService.getInstance().getTestPaper(paper.getId(), paper.getTotalScore());
			if (remote.getCode() == 0 && remote.getData() != null) {
				try {
					db.saveTestPaper((ExamPaper) remote.getData());
				} catch (Exception ex) {
					Log.e("error", ex.toString());
				}
				return remote;
			}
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
	 * 试卷列表（每页20条）：flag 为 true（刷新）时先取服务器，否则先用缓存；失败时用另一来源
	 */
	public Result getTestPapers(int courseId, int page, boolean flag) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			if (!flag) {
				Result cached = loadCachedPapers(db, courseId, page);
				if (cached.getList().size() > 0) {
					return cached;
				}
			}
			Result remote = ExamService.getInstance().getTestPapers(courseId, page);
			if (remote.getCode() == 0) {
				db.saveTestPapers(remote.getList(), courseId, page);
				if (remote.getExtra() != null) {
					db.saveTestPaperData(remote.getExtra());
				}
				return remote;
			}
			Result cached = loadCachedPapers(db, courseId, page);
			if (cached.getList().size() > 0) {
				return cached;
			}
			return remote;
		} catch (Exception ex) {
			Log.e("error", ex.toString());
			Result result = new Result();
			result.setCode(-99);
			return result;
		} finally {
			if (db != null) db.close();
		}
	}

	private Result loadCachedPapers(ExamDatabase db, int courseId, int page) {
		Result result = new Result();
		result.setList(db.loadTestPapers(courseId, page));
		result.setExtra(db.loadTestPaperData());
		return result;
	}

	//----- 题库 -----
	/**
	 * 题库列表/搜索（每页20条）：先取服务器并保存；失败且不是搜索时用缓存
	 */
	public Result getQuestionsBySection(int courseId, String keyword, int page) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			String key = keyword == null ? "" : keyword;
			Result remote = ExamService.getInstance().getQuestions(courseId, URLEncoder.encode(key, "UTF-8"), page);
			if (remote.getCode() == 0) {
				db.saveQuestions(remote.getList());
				return remote;
			}
			if (key.length() == 0) {
				List list = db.loadQuestionPage(courseId, page);
				if (list.size() > 0) {
					Result cached = new Result();
					cached.setList(list);
					return cached;
				}
			}
			return remote;
		} catch (Exception ex) {
			Log.e("error", ex.toString());
			Result result = new Result();
			result.setCode(-99);
			return result;
		} finally {
			if (db != null) db.close();
		}
	}

	/**
	 * 随机考题：取服务器并保存；失败或为空时从缓存随机抽取
	 */
	public Result getQuestionList(int courseId, int type, int cate, int num) {
		Result result = new Result();
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			Result remote = ExamService.getInstance().getQuestionsForTest(courseId, type, cate, num);
			if (remote.getCode() == 0 && remote.getList().size() > 0) {
				db.saveQuestions(remote.getList());
				return remote;
			}
			result.setList(db.loadRandomQuestions(courseId, num));
		} catch (Exception ex) {
			Log.e("error", ex.toString());
			result.setCode(-99);
		} finally {
			if (db != null) db.close();
		}
		return result;
	}

	public Question getQuestion(int id) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			return db.loadQuestion(id);
		} catch (Exception ex) {
			Log.e("error", ex.toString());
			return null;
		} finally {
			if (db != null) db.close();
		}
	}

	//----- 笔记 -----
	/**
	 * 笔记列表（每页20条，只读本地）
	 */
	public Result getQuestionsByCourse(int category, int chapter, int page) {
		Result result = new Result();
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			result.setList(db.loadNotePage(category, chapter, page));
		} catch (Exception ex) {
			Log.e("error", ex.toString());
			result.setCode(-99);
		} finally {
			if (db != null) db.close();
		}
		return result;
	}

	/**
	 * 删除多条笔记
	 */
	public void saveBookmarks(List<ExamRecord> notes) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			for (ExamRecord note : notes) {
				db.deleteNote(note);
			}
		} catch (Exception ex) {
			Log.e("error", ex.toString());
		} finally {
			if (db != null) db.close();
		}
	}

	/**
	 * 删除笔记
	 */
	public void removeBookmark(ExamRecord note) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			db.deleteNote(note);
		} catch (Exception ex) {
			Log.e("error", ex.toString());
		} finally {
			if (db != null) db.close();
		}
	}

	/**
	 * 保存笔记
	 */
	public void saveBookmark(ExamRecord note) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			db.insertNote(note);
		} catch (Exception ex) {
			Log.e("error", ex.toString());
		} finally {
			if (db != null) db.close();
		}
	}

	//----- 纠错 -----
	public AnswerSubmission loadExercise(int questionId, String itemNo) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			return db.loadCorrectInfo(questionId, itemNo);
		} catch (Exception ex) {
			Log.e("error", ex.toString());
			return null;
		} finally {
			if (db != null) db.close();
		}
	}

	public void saveExercise(AnswerSubmission submission) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			db.insertCorrectInfo(submission);
		} catch (Exception ex) {
			Log.e("error", ex.toString());
		} finally {
			if (db != null) db.close();
		}
	}

	//----- 考试指南、常见问题、科目 -----
	public Result getExamNotice(boolean refresh) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			String cached = db.loadExamNotice();
			if (!refresh && cached != null && cached.length() > 0) {
				Result result = new Result();
				result.setData(cached);
				return result;
			}
			Result remote = ExamService.getInstance().getExamNotice();
			if (remote.getCode() >= 0 && remote.getData() != null) {
				db.saveExamNotice((String) remote.getData());
				return remote;
			}
			if (cached != null && cached.length() > 0) {
				Result result = new Result();
				result.setData(cached);
				return result;
			}
			return remote;
		} catch (Exception ex) {
			Log.e("error", ex.toString());
			Result result = new Result();
			result.setCode(-99);
			return result;
		} finally {
			if (db != null) db.close();
		}
	}

	public Result getFaqs(boolean refresh) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			List cached = db.loadFaqs();
			if (!refresh && cached.size() > 0) {
				Result result = new Result();
				result.setList(cached);
				return result;
			}
			Result remote = ExamService.getInstance().getFaqs();
			if (remote.getCode() == 0) {
				db.saveFaqs(remote.getList());
				return remote;
			}
			if (cached.size() > 0) {
				Result result = new Result();
				result.setList(cached);
				return result;
			}
			return remote;
		} catch (Exception ex) {
			Log.e("error", ex.toString());
			Result result = new Result();
			result.setCode(-99);
			return result;
		} finally {
			if (db != null) db.close();
		}
	}

	public Result getCourses(boolean refresh) {
		ExamDatabase db = null;
		try {
			db = new ExamDatabase(context);
			List cached = db.loadCourses();
			if (!refresh && cached.size() > 0) {
				Result result = new Result();
				result.setList(cached);
				return result;
			}
			Result remote = ExamService.getInstance().getCourses();
			if (remote.getCode() == 0) {
				db.saveCourses(remote.getList());
				return remote;
			}
			if (cached.size() > 0) {
				Result result = new Result();
				result.setList(cached);
				return result;
			}
			return remote;
		} catch (Exception ex) {
			Log.e("error", ex.toString());
			Result result = new Result();
			result.setCode(-99);
			return result;
		} finally {
			if (db != null) db.close();
		}
	}

	//----- 序列号 -----
	/**
	 * 激活序列号：成功（1）时保存服务器返回的序列号（与已存的合并）并刷新 SerialCache
	 */
	public Result activateSerial(String sn, String purchaseId) {
		ExamDatabase db = null;
		try {
			Result result = ExamService.getInstance().activateSn(sn, purchaseId);
			if (result.getCode() == 1) {
				db = new ExamDatabase(context);
				List list = new ArrayList(db.loadSerialNumbers());
				Iterator it = result.getList().iterator();
				while (it.hasNext()) {
					VersionInfo item = (VersionInfo) it.next();
					if (!containsNumber(list, item.getName())) {
						list.add(item);
					}
				}
				db.saveSerialNumbers(list);
				SerialCache.getInstance().reload();
			}
			return result;
		} catch (Exception ex) {
			Log.e("error", ex.toString());
			Result result = new Result();
			result.setCode(-99);
			return result;
		} finally {
			if (db != null) db.close();
		}
	}

	private static boolean containsNumber(List list, String number) {
		Iterator it = list.iterator();
		while (it.hasNext()) {
			String n = ((VersionInfo) it.next()).getName();
			if (n != null && n.equals(number)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 同步服务器上的序列号并刷新 SerialCache
	 */
	public Result refreshSerialNumbers() {
		ExamDatabase db = null;
		try {
			Result result = ExamService.getInstance().getSns();
			if (result.getCode() == 0) {
				db = new ExamDatabase(context);
				db.saveSerialNumbers(result.getList());
				SerialCache.getInstance().reload();
			}
			return result;
		} catch (Exception ex) {
			Log.e("error", ex.toString());
			Result result = new Result();
			result.setCode(-99);
			return result;
		} finally {
			if (db != null) db.close();
		}
	}
}
