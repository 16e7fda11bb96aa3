package net.privirex.exam10051;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import net.privirex.MessageAdapter;
import net.privirex.Result;
import net.privirex.model.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the current bank's papers 20 per page, with a footer to load more.
 */
public class PaperListActivity extends Activity {
	ArrayList papers;
	private ChapterInfo course;
	ProgressDialog progressDialog;
	ListView listView;
	PaperListAdapter adapter;
	PaperQueryState request;
	ListFooterView footer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paper_list);
		course = AppDataStore.getInstance().getBank();
		TextView titlePanelText = (TextView) findViewById(R.id.titlebar_text);
		titlePanelText.setText(String.format("%s - 试卷", course.getTitle()));
		ImageView closeButton = (ImageView) findViewById(R.id.titlebar_back);
		closeButton.setOnClickListener(new FinishClickListener(this));
		listView = (ListView) findViewById(R.id.paper_listview);
		listView.setOnItemClickListener(new PaperItemClickListener(this));
		// 显示loading动画
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("读取数据...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();

		// 数据初始化与显示框架组装
		papers = new ArrayList();
		request = new PaperQueryState(this);
		// The query takes the bank's course id, and paging starts at 1.
		request.courseId = course.getCourseId();
		request.page = 1;
		loadPapers();
	}

	final void loadPapers() {
		PaperListLoadTask task = new PaperListLoadTask(this, this);
		task.execute(new PaperQueryState[] { request });
	}

	final void onPapersLoaded(Result result) {
		List list = result.getList();
		// The empty message appears only when nothing has loaded yet and this page is empty too.
		if (papers.size() == 0 && (list == null || list.size() == 0)) {
			listView.setAdapter(new MessageAdapter(this, "暂无数据."));
			progressDialog.dismiss();
		} else if (result.getCode() != 0 && papers.size() > 0) {
			// A later page that failed keeps the footer, so the same page can be asked for again.
			request.page -= 1;
			footer.showIdle();
			Toast.makeText(this, "读取失败，请稍后重试。", Toast.LENGTH_SHORT).show();
		} else {
			papers.addAll(list);
			// a full first page of 20 means more may follow
			if (papers.size() == 20 && footer == null) {
				// The footer is created once, after a full first page, and again after a refresh.
				footer = new ListFooterView(this);
				footer.setFooterClickListener(new ReloadClickListener(this));
				listView.addFooterView(footer.getFooterView());
			}
			// A page shorter than 20 ends paging: 20 plus 5 gives 25, and the footer is removed. A
			// first page under 20 created no footer.
			if (list.size() < 20 && footer != null) {
				listView.removeFooterView(footer.getFooterView());
			}
			// A null adapter marks the first page, including after a refresh. Only that path
			// dismisses the dialog.
			if (adapter == null) {
				adapter = new PaperListAdapter(this, this, papers);
				listView.setAdapter(adapter);
				progressDialog.dismiss();
			} else {
				adapter.notifyDataSetChanged();
				// Later pages expect the footer created when the total reached 20.
				footer.showIdle();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_paper_list, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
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
				// 数据初始化与显示框架组装
				papers.clear();
				if (footer != null) {
					listView.removeFooterView(footer.getFooterView());
					footer = null;
				}
				// Dropping the adapter routes the next result through the first-page path. The
				// reload restarts at page 1 with refresh set.
				adapter = null;
				request.page = 1;
				request.refresh = true;
				loadPapers();
				break;
			default:
				ret = super.onOptionsItemSelected(item);
				break;
		}
		return ret;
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
