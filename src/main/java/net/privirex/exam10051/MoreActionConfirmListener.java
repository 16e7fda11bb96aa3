/*
 * Dialog button handler that dismisses the dialog and then asks MoreActivity to stop the running
 * download through cancelDownload.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

final class MoreActionConfirmListener implements DialogInterface.OnClickListener {
    final MoreActivity activity;

    MoreActionConfirmListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.cancelDownload();
    }
}
