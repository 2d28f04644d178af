/*
 * Read-only country entry with name, initial, image and domain strings; nothing here assigns them,
 * so a new instance holds nulls.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoCountry implements Serializable {

	private String name;
	private String initial;
	private String image;
	private String domain;

	public String getName() {
		return name;
	}

	public String getInitial() {
		return initial;
	}

	public String getImage() {
		return image;
	}

	public String getDomain() {
		return domain;
	}

}
