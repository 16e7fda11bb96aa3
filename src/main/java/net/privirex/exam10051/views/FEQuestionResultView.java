package net.privirex.exam10051.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.common.text.HtmlText;

import net.privirex.ExamProgress;
import net.privirex.exam10051.R;
import net.privirex.model.Question;

/**
 * Base for read-only result rows. create() picks the subclass from the question type, and
 * bindResult() is what subclasses extend to fill their views.
 */
public abstract class FEQuestionResultView extends LinearLayout {

	/**
	 * question object to show
	 */
	protected Question question = null;
	/**
	 * user answer
	 */
	protected ExamProgress userAnswer;
	
	/**
	 * question index prefix
	 */
	protected String prefix;
	
	/**
	 * Constructor
	 * @param context context to associate to
	 */
	public FEQuestionResultView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	/**
	 * HTML text has "&nbsp;" turned into spaces before it is flattened to plain text. Non-HTML
	 * text goes through toDisplayText instead.
	 */
	protected static String formatText(String text){
		if(HtmlText.isHtml(text)){
			return HtmlText.htmlToText(text.replace("&nbsp;", " "));
		}
		return HtmlText.toDisplayText(text);
	}
	
	/**
	 * Types 1 to 3 share one view. Any type outside 1 to 5 returns null with no question attached.
	 */
	public static FEQuestionResultView create(Question q, Context context){
		FEQuestionResultView view = null;
		switch(q.getType()){
		case 1:
		case 2:
		case 3:
			view = new FESimpleResultView(context);
			break;
		case 4:
			view = new FEShortAnswerResultView(context);
			break;
		case 5:
			view = new FEComplexResultView(context);
			break;
		}
		
		if(view != null){
			view.question = q;
		}
		
		return view;
	}
	
	public final Question getQuestion(){
		return this.question;
	}
	
	/**
	 * Binding through here always passes a null prefix, so the content shows without a number in
	 * front.
	 */
	public final void bind(Question question, ExamProgress answer){
		this.question = question;
		
		this.bindResult(answer, null);
	}
	
	protected void bindResult(ExamProgress answer, String prefix){
		this.userAnswer = answer;
		this.prefix = prefix;
	}
	
	/**
	 * Status 1 gives the correct icon, and status 2 or a missing record gives the incorrect icon.
	 * Any other status returns 0, which callers read as "leave the icon unchanged".
	 */
	protected final int getResultIcon(){
		//without an answer record the question is shown as incorrect
		int image = R.drawable.incorrect;
		if(this.userAnswer != null){
			switch(this.userAnswer.getStatus())
			{
			case 1:
				image = R.drawable.correct;
				break;
			case 2:
				break;
			default:
				image = 0;
				break;
			}
		}
		
		return image;
	}
}
