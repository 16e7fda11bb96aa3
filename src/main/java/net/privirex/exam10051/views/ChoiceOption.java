package net.privirex.exam10051.views;

/**
 * 单项选择选项实体类
 */
public final class ChoiceOption {
	private String text;
	/**
	 * 0 is unselected and 1 is selected. select() only sets it to 1; nothing here clears it.
	 */
	private int selected;

	/**
	 * 获取选项的正文内容
	 * 
	 * @return 选项内容
	 */
	public final String getText() {
		return this.text;
	}

	/**
	 * 设置选项的索引
	 * 
	 * @param index
	 *            选项的索引
	 */
	public final void setIndex(int index) {
		this.index = index;
	}

	/**
	 * 设置选项的内容
	 * 
	 * @param text
	 *            选项内容
	 */
	public final void setText(String text) {
		this.text = text;
	}

	/**
	 * 当前的选中状态
	 * 
	 * @return 选中状态 0：未选中1：已选中
	 */
	public final int getSelected() {
		return this.selected;
	}

	/**
	 * 选择该选项
	 */
	public final void select() {
		this.selected = 1;
	}

	/**
	 * Stays 0 until setIndex is called.
	 */
	private int index;

	/**
	 * 获取索引
	 * 
	 * @return 索引
	 */
	public final int getIndex() {
		return this.index;
	}
}
