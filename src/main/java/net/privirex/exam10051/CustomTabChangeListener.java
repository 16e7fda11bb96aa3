/*
 * Forwards every TabHost tab change to the activity's selectTab, passing the id of the newly
 * selected tab.
 */
package net.privirex.exam10051;

import android.widget.TabHost;

final class CustomTabChangeListener implements TabHost.OnTabChangeListener {
	
	final CustomTabActivity activity;
	
	CustomTabChangeListener(CustomTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		activity.selectTab(tabId);
	}

}
