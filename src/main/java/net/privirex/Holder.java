/*
 * Pairs a note with a selection flag for list rows. The flag starts false, and the note cannot be
 * replaced after construction.
 */
package net.privirex;

import net.privirex.model.ExamRecord;

/**
 * 列表项：笔记和选中标记
 */
public class Holder {

	private ExamRecord note;
	private boolean checked;

	public Holder(ExamRecord note) {
		this.note = note;
	}

	public ExamRecord getNote() {
		return note;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
