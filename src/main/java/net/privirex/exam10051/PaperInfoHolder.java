package net.privirex.exam10051;

import android.view.View;
import android.widget.TextView;

/**
 * Pairs a list row view with its text view. Both stay null until their setters are called.
 */
final class PaperInfoHolder {
    final PaperInfoActivity activity;
	private View view;
	private TextView textView;
	
	PaperInfoHolder(PaperInfoActivity activity) {
		this.activity = activity;
	}
	
	public final TextView getTextView() {
		return textView;
	}
	
	public final void setView(View view) {
		this.view = view;
	}
	
	public final void setTextView(TextView textView) {
		this.textView = textView;
	}
	
	public final View getView() {
		return view;
	}
}
