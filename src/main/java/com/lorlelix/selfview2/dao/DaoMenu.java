/*
 * Menu item with int id and imgSrc and string name and type; the ints start at 0 and the strings
 * null until set, and accessors pass values through unchanged.
 */
package com.lorlelix.selfview2.dao;

public class DaoMenu {

	private int id;
	private String name;
	private String type;
	private int imgSrc;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getImgSrc() {
		return imgSrc;
	}

	public void setImgSrc(int imgSrc) {
		this.imgSrc = imgSrc;
	}

}
