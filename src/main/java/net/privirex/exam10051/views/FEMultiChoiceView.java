/*
 * Multiple-choice question view. It renders the question text as HTML or plain text and turns each
 * '|'-separated option into an FEChoiceItemView. In modes 0 and 3 it adds a button that shows or
 * hides the answer. Answers map between option positions and letters: setAnswerRecord ticks each
 * option whose letter appears in the stored answer, and getAnswerRecord writes the ticked letters
 * back, separated by commas. renderAnalysis adds the reference answer, the explanation, and in
 * mode 0 correction buttons. render must run first, because it creates container and choiceItems.
 */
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
import java.util.Iterator;

import com.common.text.HtmlText;

import net.privirex.ExamDataService;
import net.privirex.ExamProgress;
import net.privirex.ExamProgressItem;
import net.privirex.exam10051.R;
import net.privirex.model.AnswerSubmission;

public class FEMultiChoiceView extends FEQuestionView {
	
    /**
     * Initialize a new FEMultiChoiceView.
     *
     * @param context The content for our view (needed to inflate resources)
     */
    public FEMultiChoiceView(Context context) {
    	this(context, null);
    }

    /**
     * Initialize a new FEMultiChoiceView, available in XML.
     *
     * @param context The context for our view (needed to inflate resources)
     * @param attrs The attributes to set for our view (set in the XML file)
     */
    public FEMultiChoiceView(Context context, AttributeSet attrs) {
    	super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_multichoice, this, true);
    }
    
	/**
	 * One FEChoiceItemView per option, in option order, so each list index equals the view's
	 * position.
	 */
	private ArrayList choiceItems;
	
	/**
	 * Question layout captured in render. renderAnalysis later appends to it.
	 */
	ViewGroup container;
	
	/**
	 * Explanation view added by renderAnalysis. It stays null when the explanation is empty.
	 */
	View analysisView;
	
	TextView referenceView;
	
	/**
	 * Row of correction buttons, created only in mode 0.
	 */
	LinearLayout correctionLayout;
	
	/**
	 * Answer toggle, which stays null unless mode is 0 or 3. Its tag is "0" before the analysis is
	 * rendered and "1" after.
	 */
	Button answerButton;
	
	/**
	 * Saved correction for this question, loaded in renderAnalysis. It is null when none is found.
	 */
	AnswerSubmission correction;
	
	@Override
	public void render() {
		container = (ViewGroup)this.findViewById(R.id.question_view_layout);
		TextView textView = (TextView)this.findViewById(R.id.question_view_textview);
		WebView webView = (WebView)this.findViewById(R.id.question_view_webview);
    	String questionText;
    	if (numberPrefix != null && !numberPrefix.equals("")) {
    		questionText = String.format("%s.%s", numberPrefix, question.getContent());
    	} else {
    		questionText = question.getContent();
    	}
		if (HtmlText.isHtml(questionText)) {
        	// HTML question text goes through enableTableBorder before it is loaded.
        	webView.loadDataWithBaseURL("", this.enableTableBorder(questionText), "text/html", "utf-8", "");
    		webView.setVisibility(VISIBLE);
    		container.removeView(textView);
    	} else {
    		textView.setText(questionText);
    		textView.setVisibility(VISIBLE);
    		container.removeView(webView);
    	}
		
		choiceItems = new ArrayList();
		// split takes a regular expression, so the pipe is escaped. For example, "x|y|z" gives
		// three options at positions 0, 1 and 2, and trailing empty parts are dropped.
		String[] options = question.getOptions().split("\\|");
		int pos = 0;
		for (String option : options) {
			FEChoiceItemView choiceItemView = new FEChoiceItemView(getContext());
			// Each option gets its own select listener, which holds this view.
			choiceItemView.setOnClickListener(new MultiChoiceSelectListener(this));
			
			ChoiceOption selOption = new ChoiceOption();
			selOption.setText(option);
			selOption.select();

			container.addView(choiceItemView);
			choiceItems.add(choiceItemView);
			// The position is set before binding. Letters are later derived from it.
			choiceItemView.setPosition(pos);
			// bindItem reads the option's text and getSelected(), so the option is fully
			// configured first.
			choiceItemView.bindItem(selOption);
			pos++;
		}
		
		// Only modes 0 and 3 create the answer toggle.
		if (mode == 0 || mode == 3) {
			answerButton = new Button(getContext());
			answerButton.setText("显示答案");
			answerButton.setTextSize(16);
			// The tag "0" marks the answer as hidden, and renderAnalysis switches it to "1".
			answerButton.setTag("0");
			answerButton.setOnClickListener(new MultiChoiceToggleListener(this));
			
			LinearLayout answerLayout = new LinearLayout(getContext());
			answerLayout.setPadding(0, 16, 0, 0);
			answerLayout.addView(answerButton);
			container.addView(answerLayout
					,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		}
	}
	
	@Override
    public void setAnswerRecord(ExamProgress answerRecord) {
    	super.setAnswerRecord(answerRecord);
		if (answerRecord != null) {
			// Position 0 maps to A, 1 to B, and so on up to 6 for G.
			String[] _choiceList = {"A","B","C","D","E","F","G"}; 
	    	Iterator iterator = this.choiceItems.iterator();
	    	while (iterator.hasNext()) {
	    		FEChoiceItemView choiceItemView = (FEChoiceItemView)iterator.next();
	    		String choice = _choiceList[choiceItemView.getPosition()];
	    		// This is a substring test on the stored answer. An answer of "A,C" ticks
	    		// positions 0 and 2. getAnswer() must not be null.
	    		if (answerRecord.getAnswer().indexOf(choice) >= 0) {
	    			// This calls updateSelection(1), which sets radio options but flips checkbox
	    			// options, so an option that is already ticked gets cleared.
	    			choiceItemView.updateSelection(1);
	    		}
	    	}
		}
	}
    
	@Override
	public void renderAnalysis() {
		
	    TextView referenceText;
	    referenceText = new TextView(this.getContext());
	    // The reference answer is added first, before the explanation and before any correction
	    // row.
	    referenceText.setText(String.format("参考答案：%s", question.getAnswers()));
		referenceText.setPadding(0, 8, 0, 8);
		referenceText.setTextSize(16);
		container.addView(referenceText);
		referenceView = referenceText;
		
	    // getExplain() must not be null. An empty explanation adds no view and leaves analysisView
	    // null.
	    if (!question.getExplain().equals("")) {
		    if (HtmlText.isHtml(question.getExplain())) {
		    	WebView webView = new WebView(this.getContext());
		    	webView.loadDataWithBaseURL("", this.enableTableBorder(question.getExplain()), "text/html", "utf-8", "");
			    container.addView(webView);
			    analysisView = webView;
		    } else {
		    	TextView textView = new TextView(this.getContext());
				textView.setText(String.format("解析：%s", question.getExplain()));
				textView.setPadding(0, 8, 0, 8);
				textView.setTextSize(16);
				container.addView(textView);
				analysisView = textView;
		    }
	    }
	    // The correction row is built only in mode 0.
	    if (mode == 0) {
			Button button = new Button(getContext());
			button.setText("纠错");
			button.setTextSize(16);
			button.setOnClickListener(new ReportErrorListener(this));
			
			correctionLayout = new LinearLayout(getContext());
			correctionLayout.setPadding(0, 16, 0, 0);
			correctionLayout.addView(button);

			ExamDataService en = new ExamDataService(getContext());
			// The saved correction is looked up by question id and number. A second button is
			// added only when one is found.
			correction = en.loadCorrectInfo(question.getQuestionId(), questionNo);
			if (correction != null) {
				button = new Button(getContext());
				button.setText("我的纠错");
				button.setTextSize(16);
				button.setOnClickListener(new MultiChoiceCorrectionListener(this));
				
				correctionLayout.addView(button);
			}
			
			container.addView(correctionLayout
					,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	    }
	    // Only modes 0 and 3 have the toggle.
	    if (this.answerButton != null) {
		    this.answerButton.setTag("1");
		    this.answerButton.setText("隐藏答案");
	    }
	}
	
	@Override
    public ExamProgress getAnswerRecord() {
    	String[] _choiceList = {"A","B","C","D","E","F","G"}; 
    	StringBuffer choices = new StringBuffer();
    	Iterator iterator = this.choiceItems.iterator();
    	while (iterator.hasNext()) {
    		FEChoiceItemView choiceItemView = (FEChoiceItemView)iterator.next();
    		// Only options whose index is 1 count as ticked.
    		if (choiceItemView.getItem().getIndex() == 1) {
    			// A comma goes before every letter except the first. For example, positions 0 and
    			// 2 give "A,C", and no ticks give an empty answer.
    			if (choices.length() > 0) {
    				choices.append(",");
    			}
    			choices.append(_choiceList[choiceItemView.getPosition()]);
    		}
    	}
        ExamProgressItem progress = new ExamProgressItem();
        progress.setQuestion(question);
        progress.setAnswer(choices.toString());
        return progress;
    }
    
}
