/*
 * Cancel-button listener for SearchBar. It calls onCancel when a callback is set, then clears
 * focus and text. Since clearing comes last, onCancel can still read the typed text.
 */
package net.privirex.exam10051;

import android.view.View;

// 取消按钮监听器
final class SearchBarCancelListener implements View.OnClickListener {
    SearchBarCancelListener(SearchBar searchbar) {
        this.searchBar = searchbar;
    }

    // 取消搜索：通知回调、清除焦点、清空输入框
    @Override
    public final void onClick(View view) {
        if(searchBar.listener != null)
            searchBar.listener.onCancel();
        searchBar.input.clearFocus();
        searchBar.input.setText("");
    }

    final SearchBar searchBar;
}
