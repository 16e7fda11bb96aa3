/*
 * A lazily created singleton of fixed feature switches: update checks are on, no course or paper
 * is free, and 19 is the highest question number whose explanation is visible without a purchase.
 */
package net.privirex;

/**
 * 功能配置（默认值：检查更新，无免费科目/试卷）
 */
public final class AppConfig {

	private static AppConfig instance = null;
	private int freeQuestionNum = 19;	//未购买时可看解析的题目序号上限

	private AppConfig() {
	}
	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	public boolean isUpdateCheckEnabled() {
		return true;
	}
	public boolean isFreeCourse(int courseId) {
		return false;
	}
	public boolean isExtraFree(int paperId) {
		return false;
	}
	public int getFreeQuestionNum() {
		return freeQuestionNum;
	}
}
