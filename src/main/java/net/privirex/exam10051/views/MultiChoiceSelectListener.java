/*
 * Selects a tapped multiple-choice item without clearing the others, so several can stay selected.
 */
package net.privirex.exam10051.views;

import android.view.View;

final class MultiChoiceSelectListener implements
		View.OnClickListener {
	
	MultiChoiceSelectListener(FEMultiChoiceView view) {
		this.view = view;
	}
	
	final FEMultiChoiceView view;

	@Override
	public final void onClick(View v) {
		FEChoiceItemView ci = (FEChoiceItemView) v;
		ci.updateSelection(1);
	}
}
