/*
 * Footer tap handler: it switches the footer to its loading look, then forwards the click to the
 * listener set on ListFooterView, if there is one.
 */
package net.privirex.exam10051;

import android.view.View;

final class ListFooterClickListener implements View.OnClickListener {

	final ListFooterView footer;

	ListFooterClickListener(ListFooterView footer) {
		this.footer = footer;
	}

	@Override
	public final void onClick(View v) {

		// 显示進度條
		footer.loadingText.setText("读取数据...");
		footer.progressBar.setVisibility(View.VISIBLE);

		if (footer.footerClickListener != null)
			footer.footerClickListener.onClick(v);

	}

}
