/*
 * Opens a dialog asking the user to judge a short-answer result; the 对 and 错 buttons route the
 * choice back to the owning result view.
 */
package net.privirex.exam10051.views;

import android.app.AlertDialog;
import android.view.View;

final class JudgeDialogListener implements View.OnClickListener {
	JudgeDialogListener(FEShortAnswerResultView view) {
		this.owner = view;
	}

	final FEShortAnswerResultView owner;

	@Override
	public final void onClick(View w) {
		// 显示用户判断对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.getContext());
		// Not cancellable, so the user must pick one of the two buttons to close it.
		AlertDialog ad = builder.setMessage("请判断此题是否正确。")
				.setCancelable(false)
				.setPositiveButton("对", new JudgeCorrectListener(this))
				.setNegativeButton("错", new JudgeWrongListener(this))
				.create();
		ad.show();
	}
}
