/*
 * Callback that CorrectDialogConfirmListener runs after it dismisses the dialog.
 */
package net.privirex.exam10051;

public interface CorrectDialogCallback {
	public void onConfirm();
}
