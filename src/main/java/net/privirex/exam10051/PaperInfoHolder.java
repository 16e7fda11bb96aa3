package net.privirex.exam10051;

import android.view.View;
import android.widget.TextView;

/**
 * Pairs a list row's indicator with its text view. Both stay null until their setters are called.
 */
final class PaperInfoHolder {
    final PaperInfoActivity activity;
	private View indicator;
	private TextView textView;
	
	PaperInfoHolder(PaperInfoActivity activity) {
		this.activity = activity;
	}
	
	public final TextView getTextView() {
		return textView;
	}
	
	public final void setIndicator(View indicator) {
		this.indicator = indicator;
	}
	
	public final void setTextView(TextView textView) {
		this.textView = textView;
	}
	
	public final View getIndicator() {
		return indicator;
	}
}
