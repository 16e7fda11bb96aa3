/*
 * Paged, searchable question list for the bank kept in AppDataStore. Every load runs a QueryTask
 * with the shared loadParams. onQuestionsLoaded appends each page, builds the adapter on a fresh
 * list and keeps a load-more footer while pages come back full at 20. Search mode saves the browse
 * list and footer state in a SearchState and shows the search history; back restores them. Each
 * reload clears questions and nulls adapter first, which tells onQuestionsLoaded to start over.
 */
package net.privirex.exam10051;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;

public class QuestionListActivity extends Activity {

	/**
	 * Read from AppDataStore in onCreate, so a bank must be stored before this screen opens; its
	 * course id goes into every query.
	 */
	net.privirex.model.ChapterInfo bank;
	/**
	 * 1 after enterSearch, 0 while browsing or showing search results; refresh from the menu works
	 * only in mode 0.
	 */
	int mode;
	SearchBar headerView;
	ListFooterView footerView;
	ListView listView;
	Button testButton;
	// ProgressDialog
	ProgressDialog loadingDialog;
	// 加载
	QueryParams loadParams;
	// 题目
	List questions;
	// 适配器
	TextCacheAdapter adapter;
	// 状态
	private boolean searching;
	// 备份
	private SearchState savedState;

	/**
	 * Every load uses the one shared loadParams, so callers set its keyword and page before
	 * calling this.
	 */
	final void loadQuestions() {

		new QueryTask(this, this).execute(new QueryParams[] { loadParams });

	}

	// 按关键字搜索
	static void searchQuestions(QuestionListActivity activity, String keyword) {

		// Each search replaces loadingDialog; onQuestionsLoaded dismisses it when the first page
		// builds an adapter or when nothing is found.
		activity.loadingDialog = new ProgressDialog(activity);
		activity.loadingDialog.setMessage("读取数据...");
		activity.loadingDialog.setIndeterminate(true);
		activity.loadingDialog.setCancelable(true);
		activity.loadingDialog.show();

		// Clearing the list and nulling the adapter makes onQuestionsLoaded build a new adapter instead
		// of appending.
		activity.questions.clear();
		activity.adapter = null;

		if (null != activity.footerView)
			activity.listView.removeFooterView(activity.footerView.getFooterView());

		// Mode returns to 0 while searching stays true, so refresh reloads the current keyword and
		// back still leaves the search.
		activity.mode = 0;

		activity.loadParams.keyword = keyword;
		activity.loadParams.page = 1;
		activity.loadQuestions();

		// 记录搜索历史
		if (!AppDataStore.getInstance().getSearchHistory().contains(keyword)) {

			AppDataStore.getInstance().getSearchHistory().add(keyword);

		}

	}

	// 处理加载结果
	static void onQuestionsLoaded(QuestionListActivity activity, net.privirex.Result result) {

		List list = result.getItems();

		// There are three outcomes. An empty result on an empty list shows a message and closes
		// the dialog. A failed later page rolls the page number back. Otherwise the page is
		// appended. A new search that finds nothing takes the first path.
		if (activity.questions.size() == 0 && (list == null || list.size() == 0)) {

			activity.listView.setAdapter(new net.privirex.MessageAdapter(activity, "暂无数据."));
			activity.loadingDialog.dismiss();

		} else if (result.getCode() != 0 && activity.questions.size() > 0) {

			// A later page that failed keeps the footer, so the same page can be asked for again.
			activity.loadParams.page--;
			// The footer switched to its loading look on the tap; showIdle switches it back.
			activity.footerView.showIdle();
			Toast.makeText(activity, "读取失败，请稍后重试。", Toast.LENGTH_SHORT).show();

		} else {

			activity.questions.addAll(list);
			// The store gets the same list object, so later appends and clears here show there
			// too.
			AppDataStore.getInstance().setQuestions(activity.questions);

			if (activity.loadParams.page == 1) {

				// Detaching any message or history adapter first lets addHeaderView run, which
				// ListView on older platform releases refuses while a plain adapter is set.
				activity.listView.setAdapter(null);

				// The search bar header is built once and stays hidden until enterSearch shows its
				// frame.
				if (activity.headerView == null) {

					activity.headerView = new SearchBar(activity);
					activity.headerView.setListener(new QuestionListSearchListener(activity));
					activity.listView.addHeaderView(activity.headerView.getRoot());
					activity.headerView.setFrameVisibility(View.GONE);

				}

			}

			// A short page means nothing follows, so the footer is taken off.
			if (activity.footerView != null && list.size() < 20) {

				activity.listView.removeFooterView(activity.footerView.getFooterView());

			}

			// A null adapter marks a fresh list (first page, refresh, search or leaving search),
			// so a new adapter is made and the dialog closed. Otherwise the page came from
			// load-more, and only the footer resets.
			if (activity.adapter == null) {

				activity.adapter = new TextCacheAdapter(activity, activity, activity.questions);
				activity.listView.setAdapter(activity.adapter);
				activity.testButton.setVisibility(View.VISIBLE);
				activity.loadingDialog.dismiss();

			} else {

				activity.adapter.notifyDataSetChanged();
				activity.footerView.showIdle();

			}

			// 满页时显示加载更多
			if (list.size() == 20 && activity.questions.size() == 20) {

				// A full first page of 20 (the list holds only that page) may have more behind it,
				// so the footer is created once and added; it stays for later full pages and goes
				// with the first short one, empty included. For 45 questions the pages are 20, 20
				// and 5, and the footer goes after the third.
				if (activity.footerView == null) {

					activity.footerView = new ListFooterView(activity);
					activity.footerView.setFooterClickListener(new PageIncrementListener(activity));

				}

				activity.listView.addFooterView(activity.footerView.getFooterView());

			}

		}

	}

	/**
	 * Leaves search mode: the footer comes off, the header frame is hidden and the list is
	 * emptied. Without a saved browse list it reloads page 1 of the full list; with one it
	 * restores the saved questions at once.
	 */
	final void exitSearch() {

		if (null != footerView)
			listView.removeFooterView(footerView.getFooterView());

		if (null != headerView)
			headerView.setFrameVisibility(View.GONE);

		questions.clear();
		adapter = null;
		mode = 0;
		searching = false;

		if (null == savedState) {

			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage("读取数据...");
			loadingDialog.setIndeterminate(true);
			loadingDialog.setCancelable(true);
			loadingDialog.show();

			loadParams.keyword = "";
			loadParams.page = 1;
			loadQuestions();

		} else {// 如果有备份则直接恢复

			questions.addAll(savedState.questions);

			// The list's query again, so "load more" and refresh follow the restored list.
			loadParams.keyword = "";
			// This is the number of full pages held. With 60 saved questions it is 3; with 45 it
			// is 2, because integer division drops the short page.
			loadParams.page = questions.size() / 20;

			// footerShown holds what removeFooterView returned in enterSearch, so the footer comes
			// back only if it was attached then, and footerView is non-null whenever it is true.
			if (savedState.footerShown) {

				listView.addFooterView(footerView.getFooterView());

			}

			adapter = new TextCacheAdapter(this, this, questions);
			listView.setAdapter(adapter);

			savedState = null;
		}

	}

	/**
	 * A second call in mode 1 does nothing. If no page has built the header yet, this only sets
	 * the flags, and back then reloads from the server.
	 */
	private void enterSearch() {

		if (1 == mode)
			return;

		mode = 1;
		searching = true;

		if (null != headerView) {// 搜索框

			savedState = new SearchState(this);

			if (null != footerView) {// 页脚是否显示

				// removeFooterView reports whether the footer was attached, which records whether
				// it must come back.
				savedState.footerShown = listView.removeFooterView(footerView
						.getFooterView());

			}

			// 备份
			savedState.questions = new ArrayList();
			savedState.questions.addAll(questions);
			// 清空
			questions.clear();
			adapter = null;

			headerView.setFrameVisibility(View.VISIBLE);

			List history = AppDataStore.getInstance().getSearchHistory();

			// This local adapter hides the field, which stays null so the first search result
			// builds its own adapter.
			StringListAdapter adapter = new StringListAdapter(this, this,
					history);

			listView.setAdapter(adapter);

		}

	}

	/**
	 * Runs a status check (argument 0) behind a loading dialog, and DialogConfirmListener handles
	 * the result.
	 */
	static void checkAccount(QuestionListActivity activity) {

		activity.loadingDialog = new ProgressDialog(activity);
		activity.loadingDialog.setMessage("读取数据...");
		activity.loadingDialog.setIndeterminate(true);
		activity.loadingDialog.setCancelable(true);
		activity.loadingDialog.show();

		net.privirex.AccountCheckTask task = new net.privirex.AccountCheckTask(activity);
		task.setListener(new DialogConfirmListener(activity));
		task.execute(new Integer[] { 0 });

	}

	// 答题
	final void startTest() {

		Intent intent = new Intent();
		intent.setClass(this, QuestionTestActivity.class);
		this.startActivityForResult(intent, 0);

	}

	// 提示购买
	static void showPurchaseDialog(QuestionListActivity activity) {

		new AlertDialog.Builder(activity).setTitle("提示")
				.setMessage("此功能需要购买科目题库后才能使用，要购买吗？")
				.setCancelable(false)
				.setPositiveButton("确定", new QuestionListPurchaseListener(activity))
				.setNegativeButton("取消", new QuestionListCancelListener(activity))
				.create().show();

	}

	/**
	 * Back leaves search only while searching, and the search key always enters search and is
	 * consumed. Other keys, including back outside search, get the default handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		boolean result = true;

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			if (searching) {

				this.exitSearch();
				return result;

			}

		} else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {

			this.enterSearch();
			return result;

		}

		result = super.dispatchKeyEvent(event);

		return result;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Code 1 starts a new test and code 2 opens the mistake redo screen; any other code does
		// nothing.
		if (resultCode == 1) {

			this.startTest();

		} else if (resultCode == 2) {

			Intent intent = new Intent();
			intent.setClass(this, MistakeTestRedoActivity.class);
			this.startActivityForResult(intent, 0);

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_question_list);

		bank = AppDataStore.getInstance().getBank();

		TextView text = (TextView) findViewById(R.id.titlebar_text);
		text.setText(String.format("%s - 题库", bank.getTitle()));

		ImageView back = (ImageView) findViewById(R.id.titlebar_back);
		back.setOnClickListener(new FinishActivityListener(this));

		testButton = (Button) findViewById(R.id.question_list_test);
		testButton.setOnClickListener(new QuestionListStartListener(this));

		listView = (ListView) findViewById(R.id.question_listview);
		listView.setOnItemClickListener(new QuestionItemClickListener(this));

		// 创建加载窗口
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("读取数据...");
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCancelable(true);
		loadingDialog.show();

		mode = 0;
		searching = false;

		// 题目列
		questions = new ArrayList();

		// 题目加载
		loadParams = new QueryParams(this);
		loadParams.courseId = bank.getCourseId();
		loadParams.page = 1;
		loadQuestions();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.activity_question_list, menu);
		return true;

	}

	@Override
	protected void onDestroy() {

		// Dismissing a dialog that is still showing keeps it from outliving the activity's window
		// when the screen closes mid-load.
		if (null != loadingDialog && loadingDialog.isShowing()) {

			loadingDialog.dismiss();

		}

		super.onDestroy();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean processed = true;

		switch (item.getItemId()) {
		case R.id.action_refresh:

			// Refresh reloads page 1 of the current keyword and is ignored in mode 1, while the
			// history list is shown.
			if (mode == 0) {

				loadingDialog = new ProgressDialog(this);
				loadingDialog.setMessage("读取数据...");
				loadingDialog.setIndeterminate(true);
				loadingDialog.setCancelable(true);
				loadingDialog.show();

				questions.clear();
				adapter = null;

				if (null != footerView)
					listView.removeFooterView(footerView.getFooterView());

				loadParams.page = 1;
				loadQuestions();

			}

			break;
		case R.id.action_search:

			this.enterSearch();
			break;

		default:
			processed = super.onOptionsItemSelected(item);

		}

		return processed;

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
