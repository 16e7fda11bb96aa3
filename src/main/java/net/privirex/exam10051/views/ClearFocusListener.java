/*
 * Clears focus from the short-answer view's editor whenever the attached view is clicked.
 */
package net.privirex.exam10051.views;

import android.view.View;

final class ClearFocusListener implements View.OnClickListener {
	
		ClearFocusListener(FEShortAnswerView view) {
		this.view = view;
	}
		
		final FEShortAnswerView view;

		@Override
		public final void onClick(View v) {
			view.editor.clearFocus();
		}
}
