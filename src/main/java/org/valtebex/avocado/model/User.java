/*
 * Mutable holder for a user's id, email and password, each null until its setter runs.
 */
package org.valtebex.avocado.model;

public class User {
	Integer userId;
	String email;
	/**
	 * Kept exactly as passed to setPassword; nothing here transforms it.
	 */
	String password;
	
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
}
