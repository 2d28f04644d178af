/*
 * Serializable record of one group row: seq, number, name and grade strings with setters, check
 * and score ints, and a list of strings that starts empty and is handed out by reference, so
 * callers fill it in place.
 */
package com.lorlelix.selfview2.NCS.expendablelist;

import java.io.Serializable;
import java.util.ArrayList;

public class DaoGroupItemEntity implements Serializable {

	private String seq;
	private String number;
	private String name;
	private String grade;
	private int check;
	private int score;
	private ArrayList<String> wnsrjList = new ArrayList<String>();

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public int getCheck() {
		return check;
	}

	public int getScore() {
		return score;
	}

	public ArrayList<String> getWnsrjList() {
		return wnsrjList;
	}

}
