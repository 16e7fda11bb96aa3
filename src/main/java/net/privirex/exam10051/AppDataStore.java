/*
 * Process-wide holder that lets screens hand loaded data to one another. One lazily created
 * instance keeps the question list, answer map, search history, result list and several model
 * objects: one screen sets them and the next reads them. Nothing is copied, so callers share the
 * very list and map they stored.
 */
package net.privirex.exam10051;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AppDataStore {

	/**
	 * Set on the first getInstance call and returned by every later call, so all screens see the
	 * same fields.
	 */
	private static AppDataStore instance = null;

	// 题目
	private List questions;
	// 答案
	private Map answers;
	// 搜索历史
	private List searchHistory = new ArrayList();

	private net.privirex.model.ChapterInfo bank;
	private net.privirex.model.CounterHolder activation;
	private net.privirex.model.ExamPaper paper;
	private net.privirex.model.DownloadProgress paperResult;

	private AppDataStore() {

	}

	public static AppDataStore getInstance() {

		if (instance == null) {
			instance = new AppDataStore();
		}

		return instance;
	}

	// Question
	public final void setQuestions(List questions) {
		this.questions = questions;
	}

	// Answers
	public final void setAnswers(Map answers) {
		this.answers = answers;
	}

	// Bank
	public final void setBank(net.privirex.model.ChapterInfo bank) {
		this.bank = bank;
	}

	// Paper
	public final void setPaper(net.privirex.model.ExamPaper paper) {
		this.paper = paper;
	}

	// Paper result
	public final void setPaperResult(net.privirex.model.DownloadProgress paperResult) {

		this.paperResult = paperResult;

	}

	// 搜索历史
	public final List getSearchHistory() {
		return searchHistory;
	}

	// 答题结果
	private List resultList;

	// 答题结果
	public final void setResultList(List resultList) {
		this.resultList = resultList;
	}

	// 题库
	public final net.privirex.model.ChapterInfo getBank() {

		return bank;

	}

	// 激活
	public final net.privirex.model.CounterHolder getActivation() {

		return activation;

	}

	// 试卷
	public final net.privirex.model.ExamPaper getPaper() {

		return paper;

	}

	// 试卷成绩
	public final net.privirex.model.DownloadProgress getPaperResult() {

		return paperResult;

	}

	// 答案
	public final Map getAnswers() {

		return answers;

	}

	public final List getQuestions() {

		return questions;

	}

	// 答题结果
	public final List getResultList() {

		return resultList;

	}

}
