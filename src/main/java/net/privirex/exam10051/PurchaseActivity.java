/*
 * Loads the product for the current question bank and enables ordering and activation once it
 * arrives. onCreate turns the bank into a product code with SerialCache.buildCacheKey, disables
 * both buttons, shows a progress dialog and starts ActivateTask with that code. The task's Result
 * is handled by the static onProductLoaded, which fills in the product name and price.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import net.privirex.SerialCache;
import net.privirex.Result;
import net.privirex.model.ChapterInfo;
import net.privirex.model.Product;

/**
 * 付费操作界面
 */
public class PurchaseActivity extends Activity {

	ProgressDialog progressDialog;

	Button activateButton;
	Button orderButton;

	PopupWindow popup;
	ActivateDialog activateDialog;
	Product product;
	

	/**
	 * Set once in onCreate from the current bank and sent to ActivateTask as its only argument.
	 */
	String productCode;

	/**
	 * Code 0 stores the product, fills in the name and price, enables both buttons and dismisses
	 * the dialog. Any other code leaves the buttons disabled and the dialog showing with the
	 * failure message.
	 */
	static void onProductLoaded(PurchaseActivity activity, Result result){
		if (result.getCode() == 0){
			activity.product = (Product) result.getData();
			((TextView) activity.findViewById(R.id.purchase_descr_text)).setText(activity.product.getName());
			((TextView) activity.findViewById(R.id.purchase_price_text))
					.setText("价格：￥" + activity.product.getRating());
			activity.orderButton.setEnabled(true);
			activity.activateButton.setEnabled(true);
			activity.progressDialog.dismiss();
		}
		activity.progressDialog.setMessage("读取数据失败.");
	}

	@ Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase);

		ChapterInfo ci = AppDataStore.getInstance().getBank();
		this.productCode = SerialCache.getInstance().buildCacheKey(ci);

		ImageView backButton = (ImageView) findViewById(R.id.titlebar_back);
		backButton.setOnClickListener(new PurchaseCloseClickListener(this));

		orderButton = (Button) findViewById(R.id.purchase_order);
		// Both buttons stay disabled until onProductLoaded succeeds, so neither works without a
		// loaded product.
		orderButton.setEnabled(false);
		orderButton.setOnClickListener(new BuyOnlineClickListener(this));

		activateButton = (Button) findViewById(R.id.purchase_activate);
		activateButton.setEnabled(false);
		activateButton.setOnClickListener(new ShowActivateClickListener(this));

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("读取数据...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
		new ActivateTask(PurchaseActivity.this, this).execute(new String[] { this.productCode });

	}

	@ Override
	protected void onDestroy() {
		// Dismisses the loading dialog if it is still open when the screen is destroyed.
		if (progressDialog!=null && progressDialog.isShowing())
			progressDialog.dismiss();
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
