/*
 * Keeps exactly one true/false item selected: it clears every other item in optionViews, then
 * selects the tapped one.
 */
package net.privirex.exam10051.views;

import android.view.View;

import java.util.ArrayList;

final class TrueFalseSelectListener implements
		View.OnClickListener {
	
	TrueFalseSelectListener(FETrueFalseView view) {
		this.view = view;
	}

	
	final FETrueFalseView view;

	@Override
	public final void onClick(View v) {
		FEChoiceItemView civ = (FEChoiceItemView) v;
		// optionViews is created in render, so clicks are handled only after rendering.
		for (FEChoiceItemView iv : (ArrayList<FEChoiceItemView>) view.optionViews) {
			if (iv != civ) {
				iv.updateSelection(0);
			}
		}
		civ.updateSelection(1);
	}

	
}
