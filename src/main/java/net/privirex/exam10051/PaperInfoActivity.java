/*
 * Shows one exam paper's questions grouped by section, then lets the user start a test on it.
 * onCreate takes the paper from AppDataStore and starts PaperLoadTask. onPaperLoaded replaces the
 * paper with the loaded one, stores it back and shows the first section; if there are more
 * sections, it chains PaperItemsLoadTask calls through onSectionLoaded, one section per call,
 * tracked by pageIndex. The test button and an ad appear only after the last section.
 * onActivityResult routes the return codes of the screens this activity opens.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import net.privirex.AccountCheckTask;
import net.privirex.AdController;
import net.privirex.MessageAdapter;
import net.privirex.Result;
import net.privirex.model.ChapterInfo;
import net.privirex.model.ExamPaper;
import net.privirex.model.QuestionResult;
import net.privirex.model.ResultSummary;

import java.util.ArrayList;
import java.util.List;

public class PaperInfoActivity extends Activity {
	ExamPaper paper;
	AdController adController;
	ArrayList items;
	PaperQuestionAdapter adapter;
	Button testButton;
	ListView listView;
	private ViewGroup layout;
	ListFooterView footer;
	/**
	 * Index of the section most recently requested from PaperItemsLoadTask; it is 1 after the
	 * first chained request.
	 */
	int pageIndex;
	boolean reloading;
	/**
	 * Running position given to each question row in onPaperLoaded; reset to 0 on refresh.
	 */
	int itemCount;
	ProgressDialog progressDialog;
	ChapterInfo course;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paper_info);
		course = AppDataStore.getInstance().getBank();
		// The paper shown here comes from AppDataStore.getPaper().
		paper = AppDataStore.getInstance().getPaper();

		TextView titlePanelText = (TextView) findViewById(R.id.titlebar_text);
		titlePanelText.setText(paper.getTitle());
		ImageView closeButton = (ImageView) findViewById(R.id.titlebar_back);
		closeButton.setOnClickListener(new PaperInfoCloseListener(this));
		testButton = (Button) findViewById(R.id.paper_info_test);
		testButton.setOnClickListener(new PaperStartListener(this));
		layout = (ViewGroup) findViewById(R.id.paper_info_layout);
		listView = (ListView) findViewById(R.id.paper_info_listview);
		listView.setOnItemClickListener(new PaperQuestionItemClickListener(this));

		adController = new AdController(this, layout);

		// 显示loading动画
		items = new ArrayList();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("读取数据...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();

		reloading = false;
		PaperLoadTask task = new PaperLoadTask(this, this);
		task.execute(new ExamPaper[] { paper });
	}

	/**
	 * Appends one loaded section and requests the next. Example with 3 sections: onPaperLoaded
	 * requests index 1. This call raises pageIndex to 2 and requests that section. The next call
	 * raises it to 3, which equals the section count, so loading stops. While the adapter is null,
	 * as right after a refresh, the result is dropped.
	 */
	final void onSectionLoaded(List list) {
		if (items != null && adapter != null) {
			items.addAll(list);
			adapter.notifyDataSetChanged();
			pageIndex++;
			// keep loading the remaining sections one by one
			if (pageIndex < paper.getSections().size()) {
				new PaperItemsLoadTask(this, this).execute(new Integer[] { Integer.valueOf(pageIndex) });
			} else {
				testButton.setVisibility(View.VISIBLE);
				if (footer != null) {
					listView.removeFooterView(footer.getFooterView());
				}
				adController.showAd(course);
			}
		}
	}

	/**
	 * The section list must be non-empty, or the list shows a load-failure message. Section 0
	 * becomes a title row followed by one row per question, positioned from itemCount.
	 */
	final void onPaperLoaded(Result result) {
		paper = (ExamPaper) result.getData();
		List list = paper.getSections();
		if (list != null && list.size() != 0) {
			AppDataStore.getInstance().setPaper(paper);
			ResultSummary section = (ResultSummary) list.get(0);
			items.add(new PaperInfoItem(this, section.getSectionTitle()));
			for (QuestionResult question : (List<QuestionResult>) section.getItems()) {
				PaperInfoItem questionItem = new PaperInfoItem(this, question);
				questionItem.setPosition(itemCount);
				items.add(questionItem);
				itemCount++;
			}
			adapter = new PaperQuestionAdapter(this, this, items);
			listView.setAdapter(adapter);
			progressDialog.dismiss();
			// A paper with a single section finishes here: the button and the ad appear without
			// any chained load.
			if (list.size() > 1) {
				pageIndex = 1;
				new PaperItemsLoadTask(this, this).execute(new Integer[] { Integer.valueOf(pageIndex) });
				return;
			}
			testButton.setVisibility(View.VISIBLE);
			adController.showAd(course);
			return;
		}
		listView.setAdapter(new MessageAdapter(this, "读取数据失败，请刷新重试。"));
		progressDialog.dismiss();
	}

	/**
	 * Runs AccountCheckTask with a spinner showing; its outcome is handled by PaperInfoCallback,
	 * which is given this activity.
	 */
	final void checkAccount() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("读取数据...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
		AccountCheckTask task = new AccountCheckTask(this);
		task.setListener(new PaperInfoCallback(this));
		task.execute(new Integer[] { Integer.valueOf(0) });
	}

	/**
	 * Not cancelable; both buttons go to listeners that receive this activity.
	 */
	final void showPurchaseDialog() {
		new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("此功能需要购买科目题库后才能使用，要购买吗？")
				.setCancelable(false).setPositiveButton("确定", new PurchaseDialogConfirmListener(this))
				.setNegativeButton("取消", new PurchaseDialogCancelListener(this)).create().show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_paper_info, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// Dismissing a dialog that is still showing here keeps its window from leaking; the ad is
		// released as well.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (adController != null) {
			adController.destroyAd();
		}

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
			case R.id.action_refresh:
				// 显示loading动画
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("读取数据...");
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(true);
				progressDialog.show();
				// Refresh empties the rows, resets positions to 0 and drops the adapter, so late
				// section results are ignored. It then reloads the current paper from the start.
				items.clear();
				adapter = null;
				itemCount = 0;
				if (footer != null) {
					listView.removeFooterView(footer.getFooterView());
				}
				if (adController != null) {
					adController.removeAd();
				}
				reloading = true;
				PaperLoadTask task = new PaperLoadTask(this, this);
				task.execute(new ExamPaper[] { paper });
				break;
			default:
				ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	final void startTest() {
		// The ad is removed before the test screen opens. Request code 0 brings its return to
		// onActivityResult.
		adController.removeAd();
		Intent intent = new Intent();
		intent.setClass(this, PaperTestActivity.class);
		startActivityForResult(intent, 0);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 opens the test again, and code 2 opens the mistake redo screen, also for a
		// result, so its return comes back here too. Other codes do nothing.
		if (resultCode == 1) {
			startTest();
		} else if (resultCode == 2) {
			Intent intent = new Intent();
			intent.setClass(this, MistakeTestRedoActivity.class);
			startActivityForResult(intent, 0);
		}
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
