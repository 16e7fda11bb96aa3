package net.privirex.exam10051;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide holder shared between screens, created on the first getInstance call. Nothing here
 * is saved to storage.
 */
public final class AppDataStore {

	private static AppDataStore instance = null;

	// 题目
	private List questions;
	// 答案
	private Map answers;
	// 搜索历史
	private List searchHistory = new ArrayList();

	private net.privirex.model.ChapterInfo bank;
	private net.privirex.model.CounterHolder activation;
	private net.privirex.model.ExamPaper userInfo;
	private net.privirex.model.DownloadProgress appConfig;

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
		// Keeps the caller's list itself, so later changes by the caller show here too.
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

	// User
	public final void setUserInfo(net.privirex.model.ExamPaper userInfo) {
		this.userInfo = userInfo;
	}

	// App
	public final void setAppConfig(net.privirex.model.DownloadProgress appConfig) {

		this.appConfig = appConfig;

	}

	// 搜索历史
	public final List getSearchHistory() {
		// Returns the live list, which callers add to directly. It is never cleared here.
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

	// 用户
	public final net.privirex.model.ExamPaper getUserInfo() {

		return userInfo;

	}

	// 应用
	public final net.privirex.model.DownloadProgress getAppConfig() {

		return appConfig;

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
