/*
 * Renders a true/false question as two choice items, 对 and 错, under either an HTML or a plain-text
 * stem, and converts the selection to and from an answer of "1" or "0". render builds the layout
 * and must run before setAnswerRecord, renderAnalysis or getAnswerRecord, since it creates
 * container and optionViews. renderAnalysis appends the reference answer, the explanation and, in
 * mode 0, correction buttons. TrueFalseToggleListener removes those same views through the
 * package-visible fields, and the select, error and correction listeners reach back into this view
 * the same way.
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

import com.common.text.HtmlText;

import java.util.ArrayList;

import net.privirex.ExamDataService;
import net.privirex.ExamProgress;
import net.privirex.ExamProgressItem;
import net.privirex.exam10051.R;
import net.privirex.model.AnswerSubmission;

/**
 * 判断题单元
 */
public class FETrueFalseView extends FEQuestionView {

	/**
	 * The analysis-phase views are each added by renderAnalysis and removed and nulled by
	 * TrueFalseToggleListener when answers are hidden.
	 */
	TextView correctAnswerView;
	View analysisView;
	LinearLayout correctionLayout;
	Button toggleButton;
	/**
	 * Loaded in renderAnalysis in mode 0 only, and read at click time by
	 * TrueFalseCorrectionListener; null means no 我的纠错 button.
	 */
	AnswerSubmission correction;

	public FETrueFalseView(Context context) {
		this(context, null);
	}

	public FETrueFalseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 初始化试题布局
		LayoutInflater.from(context).inflate(R.layout.view_truefalse, this,
				true);
	}

	/**
	 * Set in render; renderAnalysis and the toggle listener add views to it and remove them from
	 * it.
	 */
	ViewGroup container;
	ArrayList optionViews;

	@Override
	public final void render() {
		this.container = (ViewGroup) this.findViewById(R.id.question_view_layout);
		TextView content = (TextView) this
				.findViewById(R.id.question_view_textview);
		WebView o = (WebView) this.findViewById(R.id.question_view_webview);
		// 加载题目
		String q = this.numberPrefix != null && !numberPrefix.equals("") ? String
				.format("%s.%s", this.numberPrefix, this.question.getContent())
				: this.question.getContent();

		// Exactly one of the WebView or the TextView shows the stem, and the other is removed from
		// the container. Prefix "3" with content "X" gives "3.X"; a null or empty prefix leaves
		// the content unchanged.
		if (HtmlText.isHtml(q)) {
			o.loadDataWithBaseURL("", this.enableTableBorder(q), "text/html",
					"utf-8", "");
			o.setVisibility(View.VISIBLE);
			this.container.removeView(content);
		} else {
			content.setText(q);
			content.setVisibility(View.VISIBLE);
			this.container.removeView(o);

		}
		this.optionViews = new ArrayList();
		// Position 0 is 对 and position 1 is 错; setAnswerRecord and getAnswerRecord rely on this
		// order.
		String[] options = { "对", "错" };
		int index = 0;
		for (String s : options) {
			FEChoiceItemView iv = new FEChoiceItemView(this.getContext());
			iv.setOnClickListener(new TrueFalseSelectListener(this));
			ChoiceOption co = new ChoiceOption();
			co.setText(s);
			this.container.addView(iv);
			this.optionViews.add(iv);
			iv.setPosition(index);
			iv.bindItem(co);
			index++;
		}
		// 显示答案|隐藏区
		if (this.mode == 0
				|| this.mode == 3) {
			// Tag "0" means answers are hidden; the toggle listener reads it to decide between
			// showing and hiding.
			this.toggleButton = new Button(this.getContext());
			this.toggleButton.setText("显示答案");
			this.toggleButton.setTextSize(16);
			this.toggleButton.setTag("0");
			this.toggleButton.setOnClickListener(new TrueFalseToggleListener(this));
			LinearLayout buttonLayout = new LinearLayout(this.getContext());
			buttonLayout.setPadding(0, 16, 0, 0);
			buttonLayout.addView(this.toggleButton);
			this.container.addView(buttonLayout, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	public final void setAnswerRecord(ExamProgress answer) {
		super.setAnswerRecord(answer);
		// Answer "1" selects 对 and "0" selects 错; any other value, or a null record, leaves both
		// items unselected.
		if (answer != null) {
			FEChoiceItemView iv = (FEChoiceItemView) this.optionViews.get(0);
			if ("1".equals(answer.getAnswer())) {
				iv.updateSelection(1);
			}
			iv = (FEChoiceItemView) this.optionViews.get(1);
			if ("0".equals(answer.getAnswer())) {
				iv.updateSelection(1);
			}
		}
	}

	@Override
	public final void renderAnalysis() {
		// Each call appends fresh views, so a second call relies on the toggle listener having
		// removed the previous ones.
		this.correctAnswerView = new TextView(this.getContext());
		// An answer of "1" shows 对; any other value shows 错.
		this.correctAnswerView.setText(String.format("参考答案：%s",
				this.question.getAnswers().equals("1") ? "对" : "错"));
		this.correctAnswerView.setPadding(0, 8, 0, 8);
		this.correctAnswerView.setTextSize(16);
		this.container.addView(this.correctAnswerView);
		// 加载解析
		if (!this.question.getExplain().equals("")) {
			// Reached only for a non-empty explanation; HTML goes into a WebView with table
			// borders enabled, while plain text gets a 解析 prefix.
			if (HtmlText.isHtml(this.question.getExplain())) {
				WebView explain = new WebView(this.getContext());
				explain.loadDataWithBaseURL("",
						this.enableTableBorder(this.question.getExplain()), "text/html",
						"utf-8", "");
				this.container.addView(explain);
				this.analysisView = explain;

			} else {
				TextView explain = new TextView(this.getContext());
				explain.setText(String.format("解析：%s", this.question.getExplain()));
				explain.setPadding(0, 8, 0, 8);
				explain.setTextSize(16);
				this.container.addView(explain);
				this.analysisView = explain;
			}
		}
		// 显示纠错按钮
		if (this.mode == 0) {
			// Correction controls appear only in mode 0, so mode 3 gets the toggle button but no
			// correction buttons.
			Button correctButton = new Button(this.getContext());
			correctButton.setText("纠错");
			correctButton.setTextSize(16);

			correctButton.setOnClickListener(new TrueFalseErrorListener(this));

			this.correctionLayout = new LinearLayout(this.getContext());
			this.correctionLayout.setPadding(0, 16, 0, 0);
			this.correctionLayout.setOrientation(LinearLayout.HORIZONTAL);
			this.correctionLayout.addView(correctButton);

			// 已有纠错记录时显示我的纠错
			ExamDataService ds = new ExamDataService(this.getContext());
			// Reloaded on every renderAnalysis call, keyed by question id and question number.
			this.correction = ds.loadCorrectInfo(this.question.getQuestionId(), this.questionNo);
			if (this.correction != null) {
				Button myCorrectButton = new Button(this.getContext());
				myCorrectButton.setText("我的纠错");
				myCorrectButton.setTextSize(16);

				myCorrectButton
						.setOnClickListener(new TrueFalseCorrectionListener(this));
				this.correctionLayout.addView(myCorrectButton);
			}
			this.container.addView(this.correctionLayout,
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}

		// Marks answers as shown so the next toggle click hides them. Only modes 0 and 3 have one.
		if (this.toggleButton != null) {
			this.toggleButton.setTag("1");
			this.toggleButton.setText("隐藏答案");
		}
	}

	@Override
	public final ExamProgress getAnswerRecord() {
		// The record always carries the question, and its answer stays unset when neither item's
		// option index is 1. If both are 1, the second check runs last and "0" wins.
		ExamProgressItem ei = new ExamProgressItem();
		ei.setQuestion(this.question);

		FEChoiceItemView iv = (FEChoiceItemView) this.optionViews.get(0);
		if (iv.getItem().getIndex() == 1)
			ei.setAnswer("1");

		iv = (FEChoiceItemView) this.optionViews.get(1);
		if (iv.getItem().getIndex() == 1)
			ei.setAnswer("0");

		return ei;
	}
}
