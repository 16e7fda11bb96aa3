package net.privirex.exam10051.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.text.HtmlText;

import net.privirex.ExamProgress;
import net.privirex.exam10051.R;

/**
 * Result row used for question types 1 to 3, with the user's and reference answers shown as single
 * lines of text.
 */
public class FESimpleResultView extends FEQuestionResultView {

	//text view for title
	private TextView contentView;
	//text view for answer
	private TextView answerView;
	//text view for user answer
	private TextView userAnswerView;
	//icon for indicate choice
	private ImageView indicatorView;
	
	public FESimpleResultView(Context context) {
		this(context, null);
	}
	
	public FESimpleResultView(Context context, AttributeSet attrs) { 
	    super(context, attrs);
	    
		//inflate layout
		LayoutInflater.from(context).inflate(R.layout.view_simple_result, this, true);
    	
    	contentView = (TextView)findViewById(R.id.question_result_content);
    	answerView = (TextView)findViewById(R.id.question_result_answer);
    	userAnswerView = (TextView)findViewById(R.id.question_result_useranswer);
    	indicatorView = (ImageView)findViewById(R.id.question_result_image);
	}

	/**
	 * null becomes "", "1" becomes 对, "0" becomes 错, HTML has its tags stripped, and anything else
	 * is returned unchanged. This applies to both the user's and the reference answer.
	 */
	private static String formatAnswer(String answer){
		if(answer == null)
		{
			//empty answer
			answer = "";
		}
		else if(answer.equals("1"))
		{
			//judge question
			answer = "对";
		}
		else if(answer.equals("0")) {
			//judge question
			answer = "错";
		}
		else if(HtmlText.isHtml(answer))
		{
			//html formated answer
			answer = HtmlText.stripTags(answer);
		}
		
		return answer;
	}
	
	@Override
	protected final void bindResult(ExamProgress answer, String prefix) {
		super.bindResult(answer, prefix);

		// With prefix "12" and content "Foo", the text becomes "12.Foo".
		if((prefix != null) && !prefix.equals("")){
			this.contentView.setText(formatText(String.format("%s.%s", prefix, this.question.getContent())));
		}
		else{
			this.contentView.setText(formatText(this.question.getContent()));
		}
		
		//show user answer
		this.userAnswerView.setText(String.format("您的答案：%s", (answer != null) ? formatAnswer(answer.getAnswer()) : ""));

		//show correct answer
		this.answerView.setText(String.format("参考答案：%s", formatAnswer(this.question.getAnswers())));
		
		//show result image
		int image = this.getResultIcon();
		// An icon of 0 means an unknown status, so the previous image stays.
		if(image > 0){
			this.indicatorView.setImageResource(image);
		}
	}
}
