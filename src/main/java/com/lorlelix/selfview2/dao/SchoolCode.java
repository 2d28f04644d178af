/*
 * Serializable entry for one school: a name, an initial, second and third domain strings, a grade
 * and a separator flag. All values are stored and returned unchanged, null or false until set.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class SchoolCode implements Serializable {

	private String name;
	private String initial;
	private String secondomain;
	private String thirddomain;
	private String grade;
	/**
	 * A boolean, so an entry whose setter never ran reads as not a separator.
	 */
	private boolean separator;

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

	public String getSecondomain() {
		return secondomain;
	}

	public void setSecondomain(String secondomain) {
		this.secondomain = secondomain;
	}

	public String getThirddomain() {
		return thirddomain;
	}

	public void setThirddomain(String thirddomain) {
		this.thirddomain = thirddomain;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public boolean isSeparator() {
		return separator;
	}

	public void setSeparator(boolean separator) {
		this.separator = separator;
	}

}
