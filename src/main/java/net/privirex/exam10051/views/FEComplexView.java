/*
 * Answer view for a compound question. It renders the question text either as HTML in a WebView or
 * as plain text. It then creates, renders and keeps one child FEQuestionView for each sub-question
 * parsed from the question's options. Answer records pass through the children by index:
 * setAnswerRecord splits an ItemGroup across them, and getAnswerRecord collects their records into
 * a new ItemGroup. render must run before either of these, because both rely on subViews.
 */
package net.privirex.exam10051.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.common.text.HtmlText;

import net.privirex.ExamProgress;
import net.privirex.ItemGroup;
import net.privirex.exam10051.R;
import net.privirex.model.ScoredQuestion;

public class FEComplexView extends FEQuestionView {
	
    /**
     * Initialize a new FEComplexView.
     *
     * @param context The content for our view (needed to inflate resources)
     */
    public FEComplexView(Context context) {
    	this(context, null);
    }

    /**
     * Initialize a new FEComplexView, available in XML.
     *
     * @param context The context for our view (needed to inflate resources)
     * @param attrs The attributes to set for our view (set in the XML file)
     */
    public FEComplexView(Context context, AttributeSet attrs) {
    	super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_complex, this, true);
    }
    
	/**
	 * Sub-questions parsed in render, in the same order as subViews.
	 */
	private List subQuestions;
	/**
	 * The child views created by render, kept in sub-question order.
	 */
	private ArrayList subViews;
	
	@Override
	public void render() {
		ViewGroup container = (ViewGroup)this.findViewById(R.id.question_view_layout);
		TextView textView = (TextView)this.findViewById(R.id.question_view_textview);
		WebView webView = (WebView)this.findViewById(R.id.question_view_webview);
    	String questionText;
    	// A non-empty prefix is joined with a dot. For example, prefix "2" and content "Text" give
    	// "2.Text".
    	if (numberPrefix != null && !numberPrefix.equals("")) {
    		questionText = String.format("%s.%s", numberPrefix, question.getContent());
    	} else {
    		questionText = question.getContent();
    	}
		// Only one of the two text views stays in the layout, and the unused one is removed from
		// the container.
		if (HtmlText.isHtml(questionText)) {
    		// The HTML is loaded with an empty base URL and no history URL.
    		webView.loadDataWithBaseURL("", questionText, "text/html", "utf-8", "");
    		webView.setVisibility(VISIBLE);
    		container.removeView(textView);
    	} else {
    		textView.setText(questionText);
    		textView.setVisibility(VISIBLE);
    		container.removeView(webView);
    	}
		
		subQuestions = ScoredQuestion.parseList(question.getOptions());
		// The list of children is replaced on each render.
		this.subViews = new ArrayList();
		// Each sub-question takes the parent's question id. Each child gets the parent's listener
		// and mode and is numbered from 1 by its position, so the third child's questionNo is "3".
		for (int i = 0, l = subQuestions.size(); i < l; ++i) {
			((ScoredQuestion)subQuestions.get(i)).getQuestion().setQuestionId(question.getQuestionId());
			FEQuestionView questionView = FEQuestionView.create(((ScoredQuestion)subQuestions.get(i)).getQuestion(), getContext());
			questionView.setListener(this.listener);
			questionView.mode = this.mode;
			questionView.questionNo = String.format("%d", i + 1);
			container.addView(questionView);
			// The child is rendered after it is added, and it is kept so that later answer calls
			// can reach it.
			questionView.render();
			((ArrayList)this.subViews).add(questionView);
		}
	}
	
	@Override
	public void renderAnalysis() {
	}
	
	@Override
    public void setAnswerRecord(ExamProgress progress) {
		// The cast comes before the null check. A null progress casts without error and leaves the
		// children untouched.
		super.setAnswerRecord(progress);
		ItemGroup itemGroup = (ItemGroup)progress;
		if (progress != null) {
			List<ExamProgress> items = itemGroup.getItems();
			// The loop runs over subViews, so the group must hold at least as many items as there
			// are children.
			for (int i = 0, l = this.subViews.size(); i < l; ++i) {
				((FEQuestionView)this.subViews.get(i)).setAnswerRecord((ExamProgress)items.get(i));
			}
		}
	}
	
	@Override
    public ExamProgress getAnswerRecord() {
    	// Child records are collected in child order, so the group lines up with the sub-questions
    	// and can be passed back to setAnswerRecord.
    	ArrayList items = new ArrayList();
    	Iterator iterator = this.subViews.iterator();
    	while (iterator.hasNext()) {
            items.add(((FEQuestionView)iterator.next()).getAnswerRecord());
    	}
        
        ItemGroup progress = new ItemGroup();
        progress.setQuestion(question);
        progress.setItems(items);
        return progress;
    }
    
}
