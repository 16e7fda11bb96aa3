/*
 * Fetches a product purchase off the UI thread. doInBackground asks the ExamService singleton for
 * the purchase named by the first string argument. onPostExecute then hands the Result to
 * PurchaseActivity.onProductLoaded on the UI thread, passing the second constructor argument.
 */
package net.privirex.exam10051;

import android.os.AsyncTask;

import net.privirex.ExamService;
import net.privirex.Result;

final class ActivateTask extends AsyncTask {
    final PurchaseActivity activity;
    private PurchaseActivity purchaseActivity;
    
    public ActivateTask(PurchaseActivity activity, PurchaseActivity purchaseActivity) {
        super();
        
        this.activity = activity;
        
        this.purchaseActivity = purchaseActivity;
    }

    private Result activatePurchase(String... params) {
    	ExamService service = ExamService.getInstance();
        // Only params[0] is read, so extra arguments are ignored and an empty array throws
        // ArrayIndexOutOfBoundsException.
        Result result = service.getProductPurchase(params[0]);
        
        return result;
    }
    @Override
    protected final Object doInBackground(Object... paramList) {
    	String[] list = (String[])paramList;
        return this.activatePurchase(list);
    }

    @Override
    protected final void onPostExecute(Object object) {
        Result result = (Result)object;
        PurchaseActivity.onProductLoaded(this.purchaseActivity, result);
     }
}
