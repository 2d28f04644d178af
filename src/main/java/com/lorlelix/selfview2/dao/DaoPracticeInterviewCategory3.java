/*
 * Question entry with code, typeName, content, url and language strings, qtime and wait_time ints,
 * and admin and check flags. content has only a getter and check only a setter; the other fields
 * have both.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoPracticeInterviewCategory3 implements Serializable {

	private String code;
	private String typeName;
	private String content;
	private String url;
	private String language;
	/**
	 * Both ints start at 0 until set, and no method checks their range.
	 */
	private int qtime;
	private int wait_time;
	/**
	 * Flags start false, so an entry never passed to setAdmin reads as not admin.
	 */
	private boolean admin;
	private boolean check;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public int getQtime() {
		return qtime;
	}

	public void setQtime(int qtime) {
		this.qtime = qtime;
	}

	public int getWait_time() {
		return wait_time;
	}

	public void setWait_time(int wait_time) {
		this.wait_time = wait_time;
	}

	public boolean isAdmin() {
		return admin;
	}

	public void setAdmin(boolean admin) {
		this.admin = admin;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

}
