/*
 * Scores one answer against the question's reference answer, using a comparison chosen by question
 * type.
 */
package net.privirex;

import java.util.Arrays;

/**
 * 单题答题记录（题型1-4）
 */
public class ExamProgressItem extends ExamProgress {
	private String answer;

	public final void setAnswer(String answer) {
		this.answer = answer;
	}

	public final void setUserAnswer(String answer) {
		this.answer = answer;
	}

	@Override
	public final String getAnswer() {
		return this.answer;
	}

	/**
	 * 已判定的结果优先；否则按题型与参考答案比较。简答题由用户自己判断，未判断前为0。
	 */
	@Override
	public final int getStatus() {
		if (this.status != 0) {
			return this.status;
		}
		String a = this.answer == null ? "" : this.answer.trim();
		if (a.length() == 0) {
			// A blank or missing answer is wrong (2) for every type, short answers included,
			// unless a status was set.
			return 2;
		}
		String r = this.question.getAnswers().trim();
		switch (this.question.getType()) {
		// Type 1 compares exactly, type 2 ignores case and type 3 compares sorted letter sets. Any
		// other type stays 0 until judged.
		case 1:
			return a.equals(r) ? 1 : 2;
		case 2:
			return a.equalsIgnoreCase(r) ? 1 : 2;
		case 3:
			return letters(a).equals(letters(r)) ? 1 : 2;
		default:
			return 0;
		}
	}

	// 多选答案取字母集合："A,C"、"AC"、"c,a" 均为 "AC"
	private static String letters(String s) {
		// Digits and punctuation are dropped, so "1A" and "A" both give "A".
		char[] chars = s.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
		Arrays.sort(chars);
		return new String(chars);
	}

	@Override
	public final int getCorrectCount() {
		return getStatus() == 1 ? 1 : 0;
	}
}
