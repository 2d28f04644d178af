/*
 * Holds a language's name and initial as strings with getters and setters; it does not implement
 * Serializable.
 */
package com.lorlelix.selfview2.dao;

public class DaoLanguage {

	private String name;
	private String initial;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInitial() {
		return initial;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

}
