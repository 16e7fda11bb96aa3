/*
 * One row of the result list. Type 0 is a section title; other types carry a QuestionResult and,
 * optionally, the ExamProgress answer. ResultListAdapter uses the type as the view type and
 * disables type 0 rows.
 */
package net.privirex.exam10051;

import net.privirex.ExamProgress;
import net.privirex.model.QuestionResult;

final class PaperResultItem {
	final PaperResultActivity activity;
	int type;
	private String title;
	private QuestionResult question;
	private ExamProgress answer;
	
	public PaperResultItem(PaperResultActivity activity, int type, QuestionResult question) {
		// Leaves answer null; the adapter still binds the row with a null answer.
		this(activity, type, question, null);
	}
	
	public PaperResultItem(PaperResultActivity activity, int type, QuestionResult question, ExamProgress answer) {
		this.activity = activity;
		this.type = type;
		this.question = question;
		this.answer = answer;
	}
	
	public PaperResultItem(PaperResultActivity activity, String title) {
		this.activity = activity;
		this.type = 0;
		this.title = title;
	}
	
	public final int getType() {
		return type;
	}
	
	public final String getTitle() {
		return title;
	}
	
	public final QuestionResult getQuestion() {
		return question;
	}
	
	public final ExamProgress getAnswer() {
		return answer;
	}
}
