/*
 * Holds a version's id, name, url, code and message, with each field declared beside its
 * accessors.
 */
package net.privirex.model;

public final class VersionInfo {
	/**
	 * id has a setter but no getter here.
	 */
	private int id;
	
	private String name;
	
	public final String getName() {
		return this.name;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final void setId(int id) {
		this.id = id;
	}
	
	private String url;
	
	public final String getUrl() {
		return this.url;
	}
	
	public final void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * code is a String, so any numeric ordering is left to the reader.
	 */
	private String code;
	
	public final String getCode() {
		return this.code;
	}
	
	public final void setCode(String code) {
		this.code = code;
	}
	
	private String message;
	
	public final String getMessage() {
		return this.message;
	}
	
	public final void setMessage(String message) {
		this.message = message;
	}
}
