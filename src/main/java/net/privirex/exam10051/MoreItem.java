/*
 * Row data for the More screen. Only tag can be changed after construction, and the activity
 * argument is taken by every constructor but never stored.
 */
package net.privirex.exam10051;

/**
 * 更多页面的一行。type: 1 上, 2 下, 3 中, 4 单行, 5 空白。tag 是 onClick 读取的行 id。
 */
final class MoreItem {

	String tag;
	private String text;
	private int type;
	private boolean indicatorVisible;
	private int iconResId;

	MoreItem(MoreActivity activity, String tag, String text, int type) {
		// Rows built this way show no arrow and no icon.
		this(activity, tag, text, type, false, 0);
	}

	// 打开其他页面的行，显示箭头
	MoreItem(MoreActivity activity, String tag, String text, int type, byte b) {
		// The byte argument only selects this overload and its value is ignored. The row always
		// shows the arrow and no icon.
		this(activity, tag, text, type, true, 0);
	}

	MoreItem(MoreActivity activity, String tag, String text, int type,
			boolean indicatorVisible, int iconResId) {
		this.tag = tag;
		this.text = text;
		this.type = type;
		this.indicatorVisible = indicatorVisible;
		this.iconResId = iconResId;
	}

	public final int getType() {
		return type;
	}

	public final String getText() {
		return text;
	}

	public final boolean isIndicatorVisible() {
		return indicatorVisible;
	}

	// 0 表示没有图标
	public final int getIconResId() {
		return iconResId;
	}
}
