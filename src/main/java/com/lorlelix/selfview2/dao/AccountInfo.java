/*
 * Holds one account's userSeq, name, email and collegeName as strings, each with a getter and
 * setter; values are stored unchecked and start null.
 */
package com.lorlelix.selfview2.dao;

public class AccountInfo {

	private String userSeq;
	private String name;
	private String email;
	private String collegeName;

	public String getUserSeq() {
		return userSeq;
	}

	public void setUserSeq(String userSeq) {
		this.userSeq = userSeq;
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

	public String getCollegeName() {
		return collegeName;
	}

	public void setCollegeName(String collegeName) {
		this.collegeName = collegeName;
	}

}
