/*
 * Category entry with code, typeName and type strings and an int count. count has only a setter
 * here, so it can be written but not read back through this class.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoPracticeInterviewCategory2 implements Serializable {

	private String code;
	private String typeName;
	private String type;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
