/*
 * Holds process-wide device and app details in a lazily created singleton. Until init runs, every
 * getter returns its default: an empty string, a null context or appId 10051. init keeps the
 * application context, reads the OS release and the package version name, and builds a device
 * hash. isNetworkAvailable works through the stored context, so it reports false before init.
 */
package net.privirex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * 设备和应用信息（由 MainActivity 调用 init 初始化）
 */
public final class AppInfo {

	//----- 成员变量定义 -----
	private static AppInfo instance = null;
	private Context context;		//应用上下文
	private int appId = 10051;		//应用程序ID
	private String deviceHash = "";	//设备唯一标识（散列）
	private String osVersion = "";	//系统版本
	private String packageName = "";	//包名
	private String versionName = "";	//版本号

	//----- 构造器定义 -----
	private AppInfo() {
	}
	public static AppInfo getInstance() {
		if (instance == null) {
			instance = new AppInfo();
		}
		return instance;
	}

	//----- 方法定义 -----
	public void init(Context ctx) {
		// The application context lives as long as the process, so this static singleton does not
		// keep the passed Activity alive.
		context = ctx.getApplicationContext();
		osVersion = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
		packageName = context.getPackageName();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			if (info.versionName != null) {
				versionName = info.versionName;
			}
		} catch (Exception ex) {
			versionName = "";
		}
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null ANDROID_ID contributes an empty string, so the hash is still built from the build
		// serial and the model.
		deviceHash = md5((androidId == null ? "" : androidId) + Build.SERIAL + Build.MODEL);
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff makes a negative byte print as two hex digits, so byte -1
				// gives "ff". The 16 digest bytes give a 32-character lowercase string.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception ex) {
			// Any digest or encoding failure gives an empty hash instead of an exception.
			return "";
		}
	}

	public Context getContext() {
		return context;
	}
	public int getAppId() {
		return appId;
	}
	public String getDeviceHash() {
		return deviceHash;
	}
	public String getOsVersion() {
		return osVersion;
	}
	public String getPackageName() {
		return packageName;
	}
	public String getVersionName() {
		return versionName;
	}
	public boolean isNetworkAvailable() {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
