/*
 * Fetches version information from ExamService on a worker thread and passes the Result to the
 * host's onVersionInfoLoaded on the UI thread.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.ExamService;
import net.privirex.Result;

final class MoreDataLoadTask extends AsyncTask {
    final MoreActivity activity;

    public MoreDataLoadTask(MoreActivity activity, MoreActivity host) {
        this.activity = activity;
        this.host = host;
    }

    private MoreActivity host;

    @Override
    protected final Object doInBackground(Object[] params) {
        Result ret = ExamService.getInstance().getVersion();
        return ret;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The cast matches what doInBackground returns, and a null Result is passed on unchanged.
        Result ret = (Result) result;
        host.onVersionInfoLoaded(ret);

    }
}
