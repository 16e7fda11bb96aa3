/*
 * Result display for a compound question. It shows the question text, optionally numbered, and
 * then builds one child result view for each sub-question parsed from the question's options. Each
 * child is bound to the matching entry of the grouped progress. bindResult can be called again,
 * because the child container is cleared before it is refilled.
 */
package net.privirex.exam10051.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.privirex.ExamProgress;
import net.privirex.ItemGroup;
import net.privirex.exam10051.R;
import net.privirex.model.ScoredQuestion;

public class FEComplexResultView extends FEQuestionResultView {

	/**
	 * Holds one child result view per sub-question.
	 */
	ViewGroup container;
	TextView contentView;
	
	public FEComplexResultView(Context context) {
		this(context,null);
	}
	
	public FEComplexResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_complex_result, this, true);
		container = (ViewGroup)this.findViewById(R.id.question_result_complex);
		contentView = (TextView)this.findViewById(R.id.question_result_content);
	}

	@Override
	protected void bindResult(ExamProgress progress, String number) {
		super.bindResult(progress, number);
		// A non-empty number is joined to the content with a dot. For example, number "3" and
		// content "Text" give "3.Text".
		if (number != null && !number.equals("")) {
			contentView.setText(formatText(String.format("%s.%s", number, question.getContent())));
		} else {
			contentView.setText(formatText(question.getContent()));
		}
		List<ScoredQuestion> subQuestions = ScoredQuestion.parseList(question.getOptions());
		// Clearing before adding keeps a repeated bind from stacking duplicate children.
		container.removeAllViews();
		// When progress is present it must be an ItemGroup. Its items are matched to the
		// sub-questions by index.
		if (progress != null) {
			ItemGroup complex = (ItemGroup)progress;
			List<ExamProgress> items = complex.getItems();
			for (int i = 0, l = subQuestions.size(); i < l; ++i) {
				// If the group holds no item list, each child is bound with null progress.
				ExamProgress progressItem = items != null?(ExamProgress)items.get(i):null;
				// Each child is created for its sub-question and added to the container before
				// bindResult is called on it, using the sub-question's own number.
				FEQuestionResultView questionView = FEQuestionResultView.create(subQuestions.get(i).getQuestion(),getContext());
				container.addView(questionView);
				questionView.bindResult(progressItem,subQuestions.get(i).getQuestionNo());
			}
		} else {
			// Without progress, each child is still created and numbered but is bound with null.
			for (int i = 0, l = subQuestions.size(); i < l; ++i) {
				FEQuestionResultView questionView = FEQuestionResultView.create(subQuestions.get(i).getQuestion(),getContext());
				container.addView(questionView);
				questionView.bindResult(null, subQuestions.get(i).getQuestionNo());
			}
		}
	}
	
}
