// Small working replacement for the app's HTML text helper (outside code that can't be had here).
// It tells HTML from plain text and turns either into the text a TextView shows; android.text.Html
// does the HTML conversion.
package com.common.text;

import android.text.Html;

import java.util.regex.Pattern;

public final class HtmlText {
	// 标签（<p>、</b>、<br/>）或实体（&nbsp;、&#20013;）
	private static final Pattern HTML = Pattern.compile("<\\s*/?\\s*[A-Za-z][A-Za-z0-9]*[^>]*>|&[A-Za-z]+;|&#\\d+;");

	private HtmlText() {
	}

	/** True when the text holds a tag or an entity; false for null, "" and plain text such as "a<b". */
	public static boolean isHtml(String text) {
		return text != null && HTML.matcher(text).find();
	}

	/** HTML to plain text: tags dropped, entities decoded, runs of blank lines collapsed, trimmed. */
	public static String stripHtml(String html) {
		if (html == null) return "";
		String text = Html.fromHtml(html).toString();
		return text.replace("\uFFFC", "").replace('\u00A0', ' ')
				.replaceAll("\\n[ \\t]*(\\n[ \\t]*)+\\n", "\n\n").trim();
	}

	public static String htmlToText(String html) {
		return stripHtml(html);
	}

	public static String stripTags(String html) {
		return stripHtml(html);
	}

	/** Plain text for a TextView: line ends made "\n", trimmed; null gives "". */
	public static String formatPlain(String text) {
		if (text == null) return "";
		return text.replace("\r\n", "\n").replace('\r', '\n').trim();
	}

	public static String toDisplayText(String text) {
		return formatPlain(text);
	}
}
