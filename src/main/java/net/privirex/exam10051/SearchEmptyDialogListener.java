/*
 * Button listener for SearchBar's empty-keyword alert. That alert is built non-cancelable, so this
 * button is what closes it.
 */
package net.privirex.exam10051;

import android.content.DialogInterface;

// 空搜索对话框监听器
final class SearchEmptyDialogListener implements DialogInterface.OnClickListener {
    SearchEmptyDialogListener(SearchBar searchbar) {
        this.searchBar = searchbar;
    }

    // 关闭对话框
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    final SearchBar searchBar;
}
