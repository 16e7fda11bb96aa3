/*
 * Base tab screen. A subclass fills tabs (id to item) and tabIds (display order), then calls
 * setupTabs to add one TabHost tab per id, then selectTab to mark the starting tab. currentTab
 * holds the item whose indicator is shown as selected.
 */
package net.privirex.exam10051;

import android.app.TabActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.HashMap;

public class CustomTabActivity extends TabActivity {
	protected HashMap <String, CustomTabItem> tabs;
	protected String [] tabIds;
	protected CustomTabItem currentTab;

	@SuppressWarnings("deprecation")
	protected final void setupTabs() {
		TabHost h = getTabHost();
		LayoutInflater i = getLayoutInflater();
		TabWidget t = getTabWidget();		
		t.setDividerDrawable(R.drawable.tab_divider);

		// Each id in tabIds must have an entry in tabs, because item is used without a null check.
		for (String id : tabIds) {
			CustomTabItem item = tabs.get(id);
			
			View v = i.inflate(R.layout.tab_item, null);
			
			TextView tv = (TextView)v.findViewById(R.id.tab_item_text);
			tv.setPadding(3, 3, 3, 3);
			tv.setText(item.getTitle());
			tv.setBackgroundResource(R.drawable.tab_item_bg);
			tv.setCompoundDrawablesWithIntrinsicBounds(0, item.getNormalIcon(), 0, 0);
			
			// The item keeps this TextView so that updateIndicator can later switch its icon.
			item.setIndicator(tv);
			
			TabSpec ts = h.newTabSpec(id).setIndicator(v).setContent(item.getIntent());
			h.addTab(ts);
		}
		
		// The listener is registered only after every tab is added.
		h.setOnTabChangedListener(new CustomTabChangeListener(this));
	}
	
	/**
	 * Turns the previous tab's indicator off before turning the new one on. tag must be a key in
	 * tabs, because the item it returns is used at once.
	 */
	protected final void selectTab(String tag) {
		if (currentTab != null) {
			currentTab.updateIndicator(false);
		}
		currentTab = tabs.get(tag);
		currentTab.updateIndicator(true);
	}
	
}
