package net.privirex.exam10051.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.common.text.HtmlText;

import net.privirex.ExamDataService;
import net.privirex.ExamProgress;
import net.privirex.ExamProgressItem;
import net.privirex.exam10051.R;
import net.privirex.model.AnswerSubmission;

/**
 * Single-choice question. There is one FEChoiceItemView per option, and positions count from 0 in
 * option order.
 */
public class FESingleChoiceView extends FEQuestionView {

	/**
	 * container of the view
	 */
	ViewGroup container;
	
	/**
	 * List of choice items in the question
	 */
	ArrayList choiceItems;
	
	//Toggle button to show/hide answer
	Button toggleButton;
	
	//view for reference answer
	TextView referenceView;
	
	//view for explain
	View explainView;
	
	//button layout for my correction
	LinearLayout correctLayout;

	/**
	 * Correction stored for the current question
	 */
	AnswerSubmission correction;

	public FESingleChoiceView(Context context) {
		this(context, null);
	}

	public FESingleChoiceView(Context context, AttributeSet attrs) { 
	    super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_singlechoice, this, true);
	}

	@Override
	public final void render() {
		// container is looked up here, so renderAnalysis only works after render().
		this.container = (ViewGroup)findViewById(R.id.question_view_layout);
		TextView textView = (TextView)findViewById(R.id.question_view_textview);
		WebView webView = (WebView)findViewById(R.id.question_view_webview);
		
		String text;
		if((this.numberPrefix != null) && !this.numberPrefix.equals("")){
			text = String.format("%s.%s", this.numberPrefix, this.question.getContent());
		}
		else {
			text = this.question.getContent();
		}
		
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

		//create option items
		this.choiceItems = new ArrayList();
		ChoiceOption option;
		FEChoiceItemView choiceView;
		
		int iterator = 0;
		// The pipe is escaped because split takes a regex. "A|B|C" gives three options at
		// positions 0, 1 and 2. An empty options string still yields one empty option.
		for(String optext : this.question.getOptions().split("\\|"))
		{
			choiceView = new FEChoiceItemView(this.getContext());
			choiceView.setOnClickListener(new SingleChoiceSelectListener(this));
			
			option = new ChoiceOption();
			option.setText(optext);
			
			//add choice to view
			this.container.addView(choiceView);
			
			//add choice to the collection
			this.choiceItems.add(choiceView);

			//bind data to the view
			choiceView.setPosition(iterator++);
			// The position is set before binding, and it later picks the answer letter.
			choiceView.bindItem(option);
		}
	    
	    //create toggle button to show/hide answer
		if(this.mode == 0 || this.mode == 3){
			this.toggleButton = new Button(this.getContext());
			this.toggleButton.setText("显示答案");
			this.toggleButton.setTextSize(16);
			this.toggleButton.setTag("0");
			this.toggleButton.setOnClickListener(new SingleChoiceToggleListener(this));
			
			//create layout
			LinearLayout parent = new LinearLayout(this.getContext());
			parent.setPadding(0, 16, 0, 0);
			parent.addView(this.toggleButton);
			
			this.container.addView(parent, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
	}
	
	@Override
	public final void setAnswerRecord(ExamProgress answer){
		super.setAnswerRecord(answer);
		
		if(answer!=null){
			//get user result
			String[] userAnswer = new String[]{"A","B","C","D","E","F","G"};
			// Positions map to letters, so 0 is "A" and 3 is "D". Only the first item whose letter
			// equals the stored answer is selected, and the others are left as they are.
			for(Object element: this.choiceItems)
			{
				FEChoiceItemView item = (FEChoiceItemView)element;
				if(userAnswer[item.getPosition()].equals(answer.getAnswer()))
				{
					item.updateSelection(1);
					break;
				}
			}
		}
	}
	
	/**
	 * The reference answer is always plain text here. Only the explanation may be shown as HTML.
	 */
	@Override
	public final void renderAnalysis() {
	    //add answer string
	    this.referenceView = new TextView(this.getContext());
	    this.referenceView.setText(String.format("参考答案：%s", this.question.getAnswers()));
	    this.referenceView.setPadding(0, 8, 0, 8);
		this.referenceView.setTextSize(16);
	    this.container.addView(this.referenceView);
	    
	    //render explain details to denote the reason of answer
		if(!this.question.getExplain().equals("")){
			if(!HtmlText.isHtml(this.question.getExplain()))
			{
			    //add answer explain
			    TextView textView = new TextView(this.getContext());
			    textView.setText(String.format("解析：%s", this.question.getExplain()));
			    textView.setPadding(0, 8, 0, 8);
				textView.setTextSize(16);
			    this.container.addView(textView);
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
			button.setOnClickListener(new SingleChoiceErrorListener(this));
		    
		    //create layout
		    this.correctLayout = new LinearLayout(this.getContext());
		    this.correctLayout.setPadding(0, 16, 0, 0);
		    this.correctLayout.addView(button);
		    
		    //get question result of current question
		    ExamDataService db = new ExamDataService(this.getContext());
		    this.correction = db.loadCorrectInfo(this.question.getQuestionId(), this.questionNo);
		    if(this.correction != null)
		    {
		    	//button for my correction
		    	button = new Button(this.getContext());
		    	button.setText("我的纠错");
				button.setTextSize(16);
				button.setOnClickListener(new SingleChoiceCorrectionListener(this));
			    
			    //add button to layout
		    	this.correctLayout.addView(button);
		    }
		    
		    //add button layout to main view
		    this.container.addView(this.correctLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);	    	
	    }

		// Keeps the toggle in step with the answer now being shown. Only modes 0 and 3 have one.
		if (this.toggleButton != null) {
			this.toggleButton.setTag("1");
			this.toggleButton.setText("隐藏答案");
		}
	}
	@Override
	public final ExamProgress getAnswerRecord() {
		// An item counts as selected when its bound option index is 1. Only the first such item is
		// used, and with none selected no user answer is set.
		FEChoiceItemView item;
		
		//get user result
		String[] choices = new String[]{"A","B","C","D","E","F","G"};
		ExamProgressItem answer = new ExamProgressItem();
		answer.setQuestion(question);
		
		//loop to find selected option
		for(Object element: this.choiceItems)
		{
			item = (FEChoiceItemView)element;
			if(item.getItem().getIndex() == 1)
			{
				answer.setUserAnswer(choices[item.getPosition()]);
				break;
			}
		}
		
		return answer;
	}
}
