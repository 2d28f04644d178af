/*
 * Holds one assessment record as five text fields with direct getters and setters. Nothing is
 * validated, parsed or derived, so a numeric-looking value such as average stays a string and any
 * caller must parse it.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoAssessment implements Serializable {
	
	/**
	 * Explicit version id, so Java serialization does not compute one from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	private String average;
	private String seq;
	private String userseq;
	private String regdate;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAverage() {
		return average;
	}
	public void setAverage(String average) {
		this.average = average;
	}
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getUserseq() {
		return userseq;
	}
	public void setUserseq(String userseq) {
		this.userseq = userseq;
	}
	public String getRegdate() {
		return regdate;
	}
	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}
	
}
