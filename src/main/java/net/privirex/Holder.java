package net.privirex;

import net.privirex.model.ExamRecord;

/**
 * 列表项：值和选中标记
 */
public class Holder {

	private ExamRecord value;
	private boolean flag;

	public Holder(ExamRecord value) {
		this.value = value;
	}

	public ExamRecord getValue() {
		return value;
	}
	public boolean getFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public void setChecked(boolean flag) {
		this.flag = flag;
	}
}
