/*
 * Mutable holder for one user's sequence id, code, name, email and subject, all Strings that stay
 * null until set. It does not implement Serializable, so Java serialization of it fails as
 * written.
 */
package com.lorlelix.selfview2.dao;

public class UserInfo {

	private String seq;
	private String code;
	private String name;
	private String email;
	private String subject;

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

}
