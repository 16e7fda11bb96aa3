package net.privirex.exam10051.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.privirex.ExamProgress;
import net.privirex.exam10051.CorrectDialog;
import net.privirex.exam10051.R;
import net.privirex.model.AnswerSubmission;
import net.privirex.model.Question;

/**
 * Base for interactive question views. render() must run before renderAnalysis(), and only one
 * popup is kept open per view.
 */
public abstract class FEQuestionView extends LinearLayout {
	
	/**
	 * Current question
	 */
	protected Question question;
	
	/**
	 * running mode for view (show answer or not)
	 */
	protected int mode;

	/**
	 * User input when running in exam mode
	 */
	protected ExamProgress answerRecord;
	
	/**
	 * Listener to be called when changing page/changing answer
	 */
	protected QuestionActionListener listener;
	
	/**
	 * Mistake correcting dialog
	 */
	CorrectDialog correctDialog;
	
	/**
	 * Popup window currently shown
	 */
	PopupWindow popup;
	
	/**
	 * question index information
	 */
	protected String numberPrefix;

	protected String questionNo;
	
	/**
	 * Constructor
	 * @param context
	 */
	public FEQuestionView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	/**
	 * Adds border="1" to every "<table" so tables in HTML content show grid lines. Text without
	 * tables comes back unchanged.
	 */
	protected static String enableTableBorder(String text){
		return text.replace("<table", "<table border=\"1\"");
	}
	
	/**
	 * Each of types 1 to 5 maps to its own subclass. Any other type returns null.
	 */
	public static FEQuestionView create(Question q, Context context){
		FEQuestionView view = null;
		switch(q.getType()){
		case 1:
			view = new FETrueFalseView(context);
			break;
		case 2:
			view = new FESingleChoiceView(context);
			break;
		case 3:
			view = new FEMultiChoiceView(context);
			break;
		case 4:
			view = new FEShortAnswerView(context);
			break;
		case 5:
			view = new FEComplexView(context);
			break;
		}
		
		if(view != null){
			view.question = q;
		}
		
		return view;
	}
	
	abstract public void render();
	
	public final void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * An open popup is dismissed before the new one replaces it in popup, so at most one is ever
	 * referenced.
	 */
	protected final void showCorrectInfo(AnswerSubmission element){
	    //if a popup has shown, close it.
	    if(popup != null){
	    	popup.dismiss();
	    }
	    
		//inflate layout
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View child = inflater.inflate(R.layout.dialog_correct_info, null, false);
		
		TextView textView = (TextView)child.findViewById(R.id.correct_answer);
		StringBuilder text = new StringBuilder();
		text.append("您的答案：");
		String answer = element.getUserAnswer();
		
		//判断题需要显示“对/错”
		if(this.question.getType() == 1){
			// A stored "1" shows as 对 and any other value as 错. getUserAnswer() must not be null
			// here.
			if(answer.equals("1")){
				answer = "对";
			}
			else{
				answer = "错";
			}
		}
		
		//显示答案
		text.append(answer);
		textView.setText(text.toString());
		
		textView = (TextView)child.findViewById(R.id.correct_explain);
		text = new StringBuilder();
		text.append("您的解析：");
		answer = element.getExplain();
		text.append(answer);
		textView.setText(text.toString());

	    //create a new instance, use pop up window
	    popup = new PopupWindow(child, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

	    //handle click on close button
	   	View frame = child.findViewById(R.id.dialog_frame);
		frame.setOnClickListener(new CloseDialogListener(this));
	    
		//popup window
		Activity activity = (Activity)getContext();
		// The view's context must be an Activity. The popup fills the window and is centered on
		// its root view with no offset.
		ViewGroup group = (ViewGroup)activity.findViewById(android.R.id.content);
		View rootView = group.getRootView();
		popup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
	}

	public final void setListener(QuestionActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Subclasses override this to also load the record into their input controls.
	 */
	public void setAnswerRecord(ExamProgress answer){
		this.answerRecord = answer;
	}

	public abstract void renderAnalysis();

	public ExamProgress getAnswerRecord() {
		return answerRecord;
	}

	/**
	 * Follows the same single-popup rule as showCorrectInfo. The correction dialog is passed to
	 * PopupWindow as its full-screen content view.
	 */
	protected final void showCorrectDialog(){
	    //disable popup window first
	    if(popup != null){
	    	popup.dismiss();
	    }
	    
	    //create dialog with listener for window close
	    correctDialog = new CorrectDialog(getContext());
	    correctDialog.setListener(new DismissCallbackAdapter(this));

	    //handle click on close button
		Button button = (Button)correctDialog.findViewById(R.id.titlebar_close);
		button.setOnClickListener(new DismissDialogListener(this));

	    //handle click on report button
		button = (Button)correctDialog.findViewById(R.id.titlebar_submit);
		button.setOnClickListener(new CallbackClickListener(this));
	     
	    //associate data to dialog
	    correctDialog.showQuestion(this.question, this.questionNo);
			
		//popup window
		popup = new PopupWindow(correctDialog, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		
		Activity activity = (Activity)getContext();
		ViewGroup group = (ViewGroup)activity.findViewById(android.R.id.content);
		View rootView = group.getRootView();
		popup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
	}
}
