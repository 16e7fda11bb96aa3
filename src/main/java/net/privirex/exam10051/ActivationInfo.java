/*
 * Holds a name and code pair for one ActivateDialog; both start null.
 */
package net.privirex.exam10051;

final class ActivationInfo {
	final ActivateDialog dialog;
	String name;
	String code;
	
	ActivationInfo(ActivateDialog dialog) {
		this.dialog = dialog;
	}
}
