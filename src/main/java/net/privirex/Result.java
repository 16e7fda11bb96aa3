/*
 * Carries a status code, a list, a data object and an extra string between the service, cache and
 * UI layers. getStatus and getItems are aliases of getCode and getList.
 */
package net.privirex;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务/数据调用结果
 */
public class Result {

	//----- 成员变量定义 -----
	private int code = 0;		//结果码，0 为成功
	private List list;			//结果列表
	private Object data;		//结果数据
	private String extra;		//附加数据

	//----- 方法定义 -----
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public int getStatus() {
		return code;
	}
	public List getList() {
		// The list is created on first read, so getList never returns null and callers can call
		// size or addAll on it directly. setList(null) makes the next read create a new list.
		if (list == null) {
			list = new ArrayList();
		}
		return list;
	}
	public void setList(List list) {
		this.list = list;
	}
	public List getItems() {
		return getList();
	}
	public Object getData() {
		return data;
	}
	public void setData(Object data) {
		this.data = data;
	}
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
}
