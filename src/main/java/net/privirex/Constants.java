package net.privirex;

/**
 * 常量/设置
 */
public final class Constants {

	/** 服务器地址（以 / 结尾），测试时指向服务器替身的端口 */
	public static String serverUrl = "http://localhost:8080/";
	/** 推送客户端密钥 */
	public static String secretKey = "";
	/** 为 true 时隐藏版本检查和链接 */
	public static boolean logEnabled = false;

	private Constants() {
	}
}
