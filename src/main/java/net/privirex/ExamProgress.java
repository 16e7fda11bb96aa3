/*
 * Abstract answer record shared by single questions and composite groups. Subclasses compute
 * getStatus and getCorrectCount. In ExamProgressItem and ItemGroup, a non-zero status set through
 * setStatus overrides the computed result.
 */
package net.privirex;

import net.privirex.model.Question;

/**
 * 答题记录（判断题、单选、多选、简答为 ExamProgressItem，复合题为 ItemGroup）
 */
public abstract class ExamProgress {
	/**
	 * 所答的题目
	 */
	protected Question question;

	/**
	 * 判定结果：1 正确，2 错误，0 未判定
	 */
	protected int status;

	public final Question getQuestion() {
		return this.question;
	}

	public final void setQuestion(Question question) {
		this.question = question;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 用户的答案，未作答为null
	 */
	public abstract String getAnswer();

	public abstract int getStatus();

	public abstract int getCorrectCount();
}
