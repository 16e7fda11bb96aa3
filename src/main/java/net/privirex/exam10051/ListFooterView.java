/*
 * "Load more" footer for a list. It inflates the footer layout and keeps its progress bar and text
 * for the click listener. Taps pass through ListFooterClickListener to the outside listener set
 * here, and showIdle restores the idle look after a load.
 */
package net.privirex.exam10051;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ListFooterView {

	View.OnClickListener footerClickListener;
	ProgressBar progressBar;
	TextView loadingText;
	private View footerView;

	public ListFooterView(Context context) {

		footerView = View.inflate(context, R.layout.listview_footer, null);
		progressBar = (ProgressBar) footerView
				.findViewById(R.id.loading_progress);
		loadingText = (TextView) footerView.findViewById(R.id.loading_text);
		footerView.setOnClickListener(new ListFooterClickListener(this));

	}

	// 获取视图
	public final View getFooterView() {

		return footerView;

	}

	// 设置主监听器
	public final void setFooterClickListener(View.OnClickListener listener) {

		footerClickListener = listener;

	}

	// 设置文字
	public final void showIdle() {

		progressBar.setVisibility(View.GONE);
		loadingText.setText("加载余下数据");

	}

}
