/*
 * Callback that toggle listeners call instead of rendering a question's analysis themselves.
 */
package net.privirex.exam10051.views;

public interface QuestionActionListener {
	void onQuestionAction(FEQuestionView questionView);
}
