/*
 * Search-button listener. All checking and forwarding of the typed text happens in
 * SearchBar.submit, which it calls on each click.
 */
package net.privirex.exam10051;

import android.view.View;

// 搜索按钮监听器：调用submit()方法执行搜索
final class SearchBarSearchListener implements View.OnClickListener {
    SearchBarSearchListener(SearchBar searchbar) {
        this.searchBar = searchbar;
    }

    // 调用统一的搜索提交方法
    @Override
    public final void onClick(View view) {
        searchBar.submit();
    }

    final SearchBar searchBar;
}
