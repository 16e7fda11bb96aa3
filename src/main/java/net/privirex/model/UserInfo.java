/*
 * Value holder for a user's name, email, phone, avatar and token strings. Each setter stores its
 * argument unchanged, and no field is validated.
 */
package net.privirex.model;

public final class UserInfo {
	private String name;
	private String email;
	private String phone;
	private String avatar;
	/**
	 * A plain String like the others; nothing here masks or clears it.
	 */
	private String token;

	public final String getName() {
		return this.name;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final String getEmail() {
		return this.email;
	}
	
	public final void setEmail(String email) {
		this.email = email;
	}
	
	public final String getPhone() {
		return this.phone;
	}
	
	public final void setPhone(String phone) {
		this.phone = phone;
	}
	
	public final String getAvatar() {
		return avatar;
	}
	
	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	
	public final String getToken() {
		return this.token;
	}
	
	public final void setToken(String token) {
		this.token = token;
	}
}
