/*
 * Lets a user report an error in a question. showQuestion renders the question inside the layout,
 * and submit reads the user's answer and explanation. submit refuses an empty answer or one equal
 * to the reference answer. Otherwise it shows a spinner, saves the report through ExamDataService
 * and starts CorrectDialogLoadTask, whose result reaches handleSubmitResult. showQuestion must run
 * before submit, since submit reads questionView and question.
 */
package net.privirex.exam10051;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import net.privirex.ExamDataService;
import net.privirex.ExamProgress;
import net.privirex.Result;
import net.privirex.exam10051.views.FEQuestionView;
import net.privirex.model.AnswerSubmission;
import net.privirex.model.Question;

public class CorrectDialog extends LinearLayout {
	CorrectDialogCallback listener;
	
	private ViewGroup container;
	private EditText explainEditor;
	private Question question;
	private String questionNo;

	ProgressDialog progressDialog;

	public CorrectDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.dialog_correct, this,
				true);
		// Looked up once here. showQuestion adds the question view to container, and submit reads
		// the editor's text.
		container = (ViewGroup) this.findViewById(R.id.question_layout);
		this.explainEditor = (EditText)this.findViewById(R.id.explain_editor);
	}

	public CorrectDialog(Context context) {
		this(context, (AttributeSet) null);
	}

	// 处理提交任务返回的结果
	static void handleSubmitResult(CorrectDialog dialog, Result result) {
		// Only status 1 counts as success; every other status, including 0, shows the same retry
		// alert.
		dialog.progressDialog.dismiss();
		if(result.getStatus()==1) {
			new AlertDialog.Builder(dialog.getContext())
			.setTitle("提示")
            .setMessage("提交成功，谢谢您的反馈，工作人员将会对提交的信息进行处理。")
            .setCancelable(false)
            .setPositiveButton("确定", new CorrectDialogConfirmListener(dialog))
            .create()
            .show();
		}
		else {
			new AlertDialog.Builder(dialog.getContext())
			.setTitle("提示")
            .setMessage("提交失败，请重试！")
            .setCancelable(false)
            .setPositiveButton("确定", new CorrectDialogOkListener(dialog))
            .create()
            .show();
		}
	}

	/**
	 * Set by showQuestion and read by submit, so it is null until showQuestion runs.
	 */
	private FEQuestionView questionView;

	public final void showQuestion(Question question, String questionNo) {
		this.question = question;
		this.questionNo=questionNo;
		// addView appends, so calling showQuestion twice leaves both question views in container.
		questionView = FEQuestionView.create(question, this.getContext());
		questionView.setMode(2);
		container.addView(questionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		questionView.render();
	}
	
	public final void submit() {
		ExamProgress progress = questionView.getAnswerRecord();
		// A null record or an empty answer means nothing was chosen or typed, so nothing is
		// submitted.
		if(progress==null || progress.getAnswer()==null || progress.getAnswer().length()==0) {
			new AlertDialog.Builder(this.getContext())
			.setTitle("提示")
            .setMessage("请选择或输入答案！")
            .setCancelable(false)
            .setPositiveButton("确定", new CorrectDialogDismissListener(this))
            .create()
            .show();
		}
		else {
			// The comparison ignores case, so an entered "ab" is refused against a reference
			// answer of "AB".
			if(progress.getAnswer().equalsIgnoreCase(question.getAnswers())) {
				new AlertDialog.Builder(this.getContext())
				.setTitle("提示")
	            .setMessage("选择的答案不能与参考答案一致！")
	            .setCancelable(false)
	            .setPositiveButton("确定", new CorrectDialogCloseListener(this))
	            .create()
	            .show();
			}
			else {
				this.progressDialog=new ProgressDialog(this.getContext());
		        this.progressDialog.setMessage("提交中...");
		        this.progressDialog.setIndeterminate(true);
		        this.progressDialog.setCancelable(true);
		        this.progressDialog.show();
	
				ExamDataService service = new ExamDataService(this.getContext());
				AnswerSubmission submission=new AnswerSubmission();
				// questionNo is the display number given to showQuestion and is stored as itemNo
				// next to the question id.
				submission.setQuestionId(question.getQuestionId());
				submission.setItemNo(questionNo);
				submission.setQuestionContent(question.getContent());
				submission.setUserAnswer(progress.getAnswer());
				// The explanation is optional; an empty editor sends an empty string.
				submission.setExplain(explainEditor.getText().toString());

				// saveCorrectInfo runs before the task starts, so it happens whatever the task's
				// result.
				service.saveCorrectInfo(submission);

				CorrectDialogLoadTask task = new CorrectDialogLoadTask(this, this);

	        task.execute(submission);
			}
		}
	}

	public final void setListener(CorrectDialogCallback listener) {
		this.listener = listener;
	}
}
