/*
 * Sends one HTTP request per call and keeps the body of the last successful one for getResponse.
 * requestGet and requestPost both go through request, which uses POST when a body is present. A
 * call returns 0 on HTTP 200, the negated status on any other response and -1 on any exception.
 * response is reset to null at the start of each call, so read it right after the call that set
 * it.
 */
package net.privirex;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * HTTP 访问类：GET serverUrl + action + "?" + query，或以 UTF-8 表单 POST 到同一地址
 */
public final class ServerClient {

	//----- 成员变量定义 -----
	private String response;	//响应内容

	//----- 方法定义 -----
	/**
	 * GET 请求
	 * @param action 接口名
	 * @param query 已拼接好的参数
	 * @return 0 成功，负数失败
	 */
	public int requestGet(String action, String query) {
		return request(action, query, null);
	}

	/**
	 * POST 请求
	 * @param action 接口名
	 * @param query 已拼接好的参数
	 * @param form 表单
	 * @return 0 成功，负数失败
	 */
	public int requestPost(String action, String query, List<NameValuePair> form) {
		StringBuilder body = new StringBuilder();
		try {
			// Each name and value is form-encoded in UTF-8, and a null value is sent as empty: a=1
			// and b=null give "a=1&b=".
			for (NameValuePair pair : form) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
		} catch (Exception ex) {
			return -1;
		}
		return request(action, query, body.toString());
	}

	public String getResponse() {
		return response;
	}

	private int request(String action, String query, String body) {
		response = null;
		HttpURLConnection conn = null;
		try {
			// The query is appended after "?" exactly as given, so it must already be encoded. An
			// empty query still leaves a trailing "?".
			URL url = new URL(Constants.serverUrl + action + "?" + query);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// An empty form still gives a non-null body, so requestPost always sends a POST.
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				// For example, 404 returns -404, and a non-positive code maps to -1.
				return status > 0 ? -status : -1;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] bytes = new byte[4096];
			int n;
			while ((n = in.read(bytes)) != -1) {
				buf.write(bytes, 0, n);
			}
			in.close();
			// The whole body is buffered before it is decoded as UTF-8.
			response = new String(buf.toByteArray(), "UTF-8");
			return 0;
		} catch (Exception ex) {
			return -1;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
