package net.privirex.exam10051.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.text.HtmlText;

import net.privirex.ExamDataService;
import net.privirex.ExamProgress;
import net.privirex.ExamProgressItem;
import net.privirex.exam10051.R;
import net.privirex.model.AnswerSubmission;

/**
 * Short-answer question with a free-text editor. Every view it builds is appended to container.
 */
public class FEShortAnswerView extends FEQuestionView {
	
	//editor for short answer
	EditText editor;
	
	//Toggle button to show/hide answer
	Button toggleButton;
	
	//view for reference answer
	View referenceView;
	
	//view for explain
	View explainView;
	
	//button layout for my correction
	LinearLayout correctLayout;

	/**
	 * Correction stored for the current question
	 */
	AnswerSubmission correction;

	/**
	 * Root layout of view_shortanswer. The question, toggle, answer and correction views are all
	 * added here, and taps on it go to ClearFocusListener.
	 */
	ViewGroup container;
	
	/**
	 * Constructor
	 * @param context
	 */
    public FEShortAnswerView(Context context) {
		this(context, null);
	}
	
	public FEShortAnswerView(Context context, AttributeSet attrs) { 
	    super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_shortanswer, this, true);
		
	    container = (ViewGroup)findViewById(R.id.question_view_layout);
	    container.setOnClickListener(new ClearFocusListener(this));
	    editor = (EditText)findViewById(R.id.question_view_editor);
	}

	@Override
	public final void render() {
		TextView textView = (TextView)findViewById(R.id.question_view_textview);
		WebView webView = (WebView)findViewById(R.id.question_view_webview);
		
		String text;
		if((this.numberPrefix != null) && !this.numberPrefix.equals("")){
			text = String.format("%s.%s", this.numberPrefix, this.question.getContent());
		}
		else {
			text = this.question.getContent();
		}
		
		// Only one content view is kept. The unused one is removed from the container rather than
		// hidden.
		if(HtmlText.isHtml(text)){
			webView.loadDataWithBaseURL("", 
					enableTableBorder(text), 
					"text/html", 
					"utf-8", 
					"");
			webView.setVisibility(View.VISIBLE);
			container.removeView(textView);
		}
		else{
			textView.setText(text);
			textView.setVisibility(View.VISIBLE);
			container.removeView(webView);
		}

	    //create toggle button to show/hide answer
		if(this.mode == 0 || this.mode == 3){
			toggleButton = new Button(this.getContext());
			toggleButton.setText("显示答案");
			toggleButton.setTextSize(16);
			toggleButton.setTag("0");
			toggleButton.setOnClickListener(new ShortAnswerToggleListener(this));
			
			//create layout
			LinearLayout parent = new LinearLayout(this.getContext());
			parent.setPadding(0, 16, 0, 0);
			parent.addView(toggleButton);
			
			container.addView(parent, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
	}
	
	@Override
	public final void setAnswerRecord(ExamProgress answer){
		super.setAnswerRecord(answer);
		// A null record leaves any existing editor text in place.
		if(answer != null){
			editor.setText(answer.getAnswer());
		}
	}

	/**
	 * Appends the reference answer, then the explanation, then in mode 0 the correction buttons.
	 * Each call adds new views to the container.
	 */
	@Override
	public final void renderAnalysis() {
		if(!HtmlText.isHtml(this.question.getAnswers()))
		{
		    //add answer string
		    TextView textView = new TextView(this.getContext());
		    textView.setText(String.format("参考答案：%s", this.question.getAnswers()));
		    textView.setPadding(0, 8, 0, 8);
			textView.setTextSize(16);
		    
		    container.addView(textView);
		    this.referenceView = textView;
		}
		else{
			WebView webView = new WebView(this.getContext());
			webView.loadDataWithBaseURL("", 
					enableTableBorder(this.question.getAnswers()), 
					"text/html", 
					"utf-8", 
					"");
			
		    container.addView(webView);
		    this.referenceView = webView;
		}
		
		// getExplain() must not be null. An empty explanation adds no view.
		if(!this.question.getExplain().equals("")){
			if(!HtmlText.isHtml(this.question.getExplain()))
			{
			    //add answer explain
			    TextView textView = new TextView(this.getContext());
			    textView.setText(String.format("解析：%s", this.question.getExplain()));
			    textView.setPadding(0, 8, 0, 8);
				textView.setTextSize(16);
			    
			    container.addView(textView);
			    this.explainView = textView;
			}
			else{
				WebView webView = new WebView(this.getContext());
				webView.loadDataWithBaseURL("", 
						enableTableBorder(this.question.getExplain()), 
						"text/html", 
						"utf-8", 
						"");
				
			    container.addView(webView);
			    this.explainView = webView;
			}
		}
	    
	    //create button for my correction
	    if(this.mode == 0)
	    {
	    	//button for mistake correction
	    	Button button = new Button(this.getContext());
	    	button.setText("纠错");
			button.setTextSize(16);
			button.setOnClickListener(new ShortAnswerErrorListener(this));
		    
		    //create layout
		    this.correctLayout = new LinearLayout(this.getContext());
		    this.correctLayout.setPadding(0, 16, 0, 0);
		    this.correctLayout.addView(button);
		    
		    //get question result of current question
		    ExamDataService db = new ExamDataService(this.getContext());
		    // The "我的纠错" button appears only when a stored correction is found for this question
		    // ID and item number.
		    this.correction = db.loadCorrectInfo(this.question.getQuestionId(), this.questionNo);
		    if(this.correction != null)
		    {
		    	//button for my correction
		    	button = new Button(this.getContext());
		    	button.setText("我的纠错");
				button.setTextSize(16);
				button.setOnClickListener(new ShortAnswerCorrectionListener(this));
			    
			    //add button to layout
		    	this.correctLayout.addView(button);
		    }
		    
		    //add button layout to main view
		    container.addView(this.correctLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);	    	
	    }

		// Keeps the toggle in step with the answer now being shown. Only modes 0 and 3 have one.
		if (this.toggleButton != null) {
			this.toggleButton.setTag("1");
			this.toggleButton.setText("隐藏答案");
		}
	}

	/**
	 * Builds a new record from the editor text on each call instead of returning the record passed
	 * to setAnswerRecord. No status is set.
	 */
	@Override
	public final ExamProgress getAnswerRecord() {
		ExamProgressItem answer = new ExamProgressItem();
		answer.setQuestion(question);
		//append text
		answer.setUserAnswer(editor.getText().toString());
		return answer;
	}
}
