/*
 * Holds one tab's title, its launch intent and two icon resource ids. It swaps the icon on its
 * indicator TextView when the tab becomes current or stops being current.
 */
package net.privirex.exam10051;

import android.content.Intent;
import android.widget.TextView;

public final class CustomTabItem {
	
	final CustomTabActivity activity;
	/**
	 * Set only through setIndicator. It stays null until then.
	 */
	private TextView indicator;
	private String title;
	private Intent intent;
	private int normalIcon;
	private int selectedIcon;
	
	public CustomTabItem(CustomTabActivity activity, String title, Intent intent,
			int normalIcon, int selectedIcon) {
		this.activity = activity;
		this.title = title;
		this.intent = intent;
		this.normalIcon = normalIcon;
		this.selectedIcon = selectedIcon;
	}
	
	public String getTitle() {
		return title;
	}
	
	/**
	 * Must be called before updateIndicator, which dereferences this view.
	 */
	public void setIndicator(TextView view) {
		indicator = view;
	}
	
	public void updateIndicator(boolean isCurrent) {
		// The icon is drawn as the top compound drawable. The zeros leave the left, right and
		// bottom sides without a drawable. For example, isCurrent true shows selectedIcon.
		indicator.setCompoundDrawablesWithIntrinsicBounds(
				0, isCurrent?selectedIcon:normalIcon, 0, 0);
	}
	
	public Intent getIntent() {
		return intent;
	}
	
	public int getNormalIcon() {
		return normalIcon;
	}
	
}
