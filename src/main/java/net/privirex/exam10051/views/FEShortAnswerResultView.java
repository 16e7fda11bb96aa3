/*
 * Shows the judged result of a short-answer question: the question text, the user's answer, the
 * reference answer and a status icon. The question must be set first, through create or bind,
 * because bindResult reads it after the base class has stored the answer and prefix. Once bound
 * with an answer record, updateResult writes a new status into that same record and redraws the
 * icon.
 */
package net.privirex.exam10051.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.text.HtmlText;

import net.privirex.ExamProgress;
import net.privirex.exam10051.R;

public class FEShortAnswerResultView extends FEQuestionResultView {

	//text view for title
	private TextView contentView;
	//text view for answer
	private TextView answerView;
	//web view for answer
	private WebView answerWeb;
	//text view for user answer
	private TextView userAnswerView;
	//icon for indicate choice
	ImageView indicatorView;
	
	public FEShortAnswerResultView(Context context) {
		this(context, null);
	}
	
	public FEShortAnswerResultView(Context context, AttributeSet attrs) { 
	    super(context, attrs);
	    
		//inflate layout
		LayoutInflater.from(context).inflate(R.layout.view_shortanswer_result, this, true);
    	
    	contentView = (TextView)findViewById(R.id.question_result_content);
    	answerView = (TextView)findViewById(R.id.question_result_answer);
    	answerWeb = (WebView)findViewById(R.id.question_result_answerweb);
    	userAnswerView = (TextView)findViewById(R.id.question_result_useranswer);
    	indicatorView = (ImageView)findViewById(R.id.question_result_image);
	}

	//store the judged status and refresh the result image
	void updateResult(int status){
		this.userAnswer.setStatus(status);
		int image = this.getResultIcon();
		if(image > 0){
			this.indicatorView.setImageResource(image);
		}
	}

	@Override
	protected final void bindResult(ExamProgress answer, String prefix){
		super.bindResult(answer, prefix);
		
		if(answer != null){
			// Attached only when an answer record exists, because updateResult writes to that
			// record.
			indicatorView.setOnClickListener(new JudgeDialogListener(this));
		}
		
		if((prefix != null) && !prefix.equals("")){
			// For example, prefix "3" and content "Define X" become "3.Define X" before
			// formatting.
			this.contentView.setText(formatText(String.format("%s.%s", prefix, this.question.getContent())));
		}
		else{
			this.contentView.setText(formatText(this.question.getContent()));
		}
		
		//show result string
		this.userAnswerView.setText(String.format("您的答案：%s", (answer != null) ? formatText(answer.getAnswer()) : ""));
		
		//parse answer
		if(HtmlText.isHtml(this.question.getAnswers())){
			//answer is HTML format, display in a WebView
			this.answerWeb.setVisibility(View.VISIBLE);
			// HTML answers go to the WebView with table borders added. Plain answers go to the
			// TextView. Only one of the two is made visible.
			this.answerWeb.loadDataWithBaseURL("", 
					String.format("参考答案：<br/>%s", this.question.getAnswers()).replace("<table", "<table border=\"1\""), 
					"text/html", 
					"utf-8", 
					"");
		}
		else{
			this.answerView.setVisibility(View.VISIBLE);
			this.answerView.setText(String.format("参考答案：%s", this.question.getAnswers()));
		}
		
		//show result image
		int image = this.getResultIcon();
		// getResultIcon gives 0 for any status other than 1 or 2, so the icon keeps its current
		// image.
		if(image > 0){
			this.indicatorView.setImageResource(image);
		}
	}
}
