/*
 * Number grid tap on the test screen: it sets the index to the tapped position, redraws, then
 * closes the popup.
 */
package net.privirex.exam10051;

import android.view.View;
import android.widget.AdapterView;

final class TestNoItemClickListener implements AdapterView.OnItemClickListener {
	final ShowTestNoClickListener parent;
	
	TestNoItemClickListener(ShowTestNoClickListener parent) { this.parent = parent; }

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		this.parent.activity.index = pos;
		this.parent.activity.showQuestion();
		this.parent.activity.popup.dismiss();
	}
}
