/*
 * Decides whether a course is unlocked by looking up its course ID string among the purchase IDs
 * of stored serial numbers. The set is loaded on the first checkAccess after creation or reload,
 * through the context saved by AppInfo.init. getInstance, checkAccess and reload are synchronized,
 * and getAccess goes through checkAccess.
 */
package net.privirex;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.privirex.model.ChapterInfo;
import net.privirex.model.VersionInfo;

/**
 * 已激活序列号的缓存：科目的购买ID有已保存的序列号时才可使用。
 * 序列号只来自服务器（激活或账户检查），首次使用时从数据库读取。
 */
public final class SerialCache {

	//----- 成员变量定义 -----
	private static SerialCache instance = null;
	private Set<String> purchaseIds = null;	//已激活的购买ID

	//----- 构造器定义 -----
	private SerialCache() {
	}
	public static synchronized SerialCache getInstance() {
		if (instance == null) {
			instance = new SerialCache();
		}
		return instance;
	}

	//----- 方法定义 -----
	/**
	 * 科目的购买ID（即科目ID）
	 */
	public String buildCacheKey(ChapterInfo course) {
		return String.valueOf(course.getCourseId());
	}

	/**
	 * @return 0 已激活，-1 未激活（需购买）
	 */
	public synchronized int checkAccess(ChapterInfo course) {
		if (purchaseIds == null) {
			load();
		}
		// For example, course 12 gives the key "12", and access is 0 only if a stored serial
		// carries purchase ID "12".
		return purchaseIds.contains(buildCacheKey(course)) ? 0 : -1;
	}

	public int getAccess(ChapterInfo course) {
		return checkAccess(course);
	}

	/**
	 * 序列号变化后（激活、账户检查）重新读取
	 */
	public synchronized void reload() {
		purchaseIds = null;
	}

	private void load() {
		Set<String> ids = new HashSet<String>();
		Context context = AppInfo.getInstance().getContext();
		// If AppInfo.init has not run, or the read fails, the set stays empty and every course
		// reads as not activated until the next reload.
		if (context != null) {
			ExamDatabase db = null;
			try {
				db = new ExamDatabase(context);
				List list = db.loadSerialNumbers();
				Iterator it = list.iterator();
				while (it.hasNext()) {
					VersionInfo sn = (VersionInfo) it.next();
					// Each record's URL field holds the purchase ID; records where it is null are
					// skipped.
					if (sn.getUrl() != null) {
						ids.add(sn.getUrl());
					}
				}
			} catch (Exception ex) {
				Log.e("error", ex.toString());
			} finally {
				if (db != null) db.close();
			}
		}
		purchaseIds = ids;
	}
}
