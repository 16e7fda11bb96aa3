/*
 * Handles the 对 button of the judge dialog by reporting result 1 to the dialog listener's owner,
 * then closing the dialog.
 */
package net.privirex.exam10051.views;

import android.content.DialogInterface;

final class JudgeCorrectListener implements DialogInterface.OnClickListener {

	JudgeCorrectListener(JudgeDialogListener owner) {
		this.owner = owner;
	}

	final JudgeDialogListener owner;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 用户判断为对
		this.owner.owner.updateResult(1);
		dialog.dismiss();
	}
}
