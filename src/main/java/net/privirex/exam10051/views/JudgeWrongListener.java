package net.privirex.exam10051.views;

import android.content.DialogInterface;

/**
 * Handles 错: passes 2 (wrong) to the result view, then dismisses the dialog.
 */
final class JudgeWrongListener implements DialogInterface.OnClickListener {

	JudgeWrongListener(JudgeDialogListener owner) {
		this.owner = owner;
	}

	final JudgeDialogListener owner;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 用户判断为错
		this.owner.owner.updateResult(2);
		dialog.dismiss();
	}
}
