/*
 * Category entry with code, typeName and lang strings and an int count. count has a getter but no
 * setter, so through these methods it stays 0.
 */
package com.lorlelix.selfview2.dao;

public class DaoPracticeInterviewCategory1 {

	private String code;
	private String typeName;
	private String lang;
	private int count;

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

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public int getCount() {
		return count;
	}

}
