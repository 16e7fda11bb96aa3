/*
 * Per-row view holder for the FAQ list, kept as a row's tag so the row's TextView is looked up
 * only once.
 */
package net.privirex.exam10051;

import android.widget.TextView;

final class FaqItemHolder {

	final FaqListActivity activity;
	private TextView label;

	FaqItemHolder(FaqListActivity activity) {
		this.activity = activity;
	}

	public final TextView getLabel() {
		return label;
	}

	public final void setLabel(TextView label) {
		this.label = label;
	}

}
