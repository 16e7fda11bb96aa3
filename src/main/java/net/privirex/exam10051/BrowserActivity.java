/*
 * Shows a web page under a title bar. onCreate reads the "title" and "url" extras from the
 * launching intent and loads the url into the WebView. onStart and onStop report the screen's
 * visible period to the analytics tracker.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class BrowserActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		final TextView titleText = (TextView) this.findViewById(R.id.titlebar_text);
		ImageView backView = (ImageView) this.findViewById(R.id.titlebar_back);
		backView.setOnClickListener(new BrowserCloseListener(this));
		WebView webView = (WebView) this.findViewById(R.id.webview);
		// getExtras is used without a null check, so the launching intent must carry extras,
		// including the url.
		Bundle bundle = this.getIntent().getExtras();
		String title = bundle.getString("title");
		// A null or empty title leaves the layout's own title text in place.
		if (title != null && !title.equals("")) {
			titleText.setText(title);
		}
		String url = this.getIntent().getExtras().getString("url");
		webView.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
