/*
 * Runs serial activation off the UI thread. doInBackground takes the first ActivationInfo argument
 * and passes its code and name to a new ExamDataService built from the dialog's context.
 * onPostExecute then hands the returned Result to ActivateDialog.handleActivateResult for the
 * target dialog.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.ExamDataService;
import net.privirex.Result;

final class ActivateTask2 extends AsyncTask {
    public ActivateTask2(ActivateDialog activatedialog, ActivateDialog activatedialog1) {
        dialog = activatedialog;
        target = activatedialog1;
    }

    // 后台线程：激活序列号
    @Override
    protected final Object doInBackground(Object aobj[])
    {
        ActivationInfo activationinfo = ((ActivationInfo[])aobj)[0];
        ExamDataService examdataservice = new ExamDataService(dialog.getContext());
        return examdataservice.activateSerial(activationinfo.code, activationinfo.name);
    }

    // UI线程：处理激活结果
    @Override
    protected final void onPostExecute(Object obj)
    {
        Result result = (Result)obj;
        ActivateDialog.handleActivateResult(target, result);
    }

    final ActivateDialog dialog;
    ActivateDialog target;
}
