package net.privirex;

/**
 * 加载完成回调（在 UI 线程调用）
 */
public interface LoadListener {
	void onLoadFinished();
}
