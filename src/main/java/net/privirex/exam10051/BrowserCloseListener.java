/*
 * Click listener that finishes the BrowserActivity it holds, closing that screen on any click.
 */
package net.privirex.exam10051;

import android.view.View;

final class BrowserCloseListener implements View.OnClickListener {
    BrowserCloseListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    final BrowserActivity activity;
}
