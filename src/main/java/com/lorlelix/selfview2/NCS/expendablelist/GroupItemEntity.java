/*
 * Holds the values of one group row together with the views that show them, so an adapter can keep
 * the title, check image, five score buttons and information button next to the row's seq, number,
 * name, grade, check and score. Unlike DaoGroupItemEntity it is not Serializable and carries view
 * references.
 */
package com.lorlelix.selfview2.NCS.expendablelist;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GroupItemEntity {
	private String seq;
	private String number;
	private String name;
	private String grade;
	private int check;
	private int score;
	/**
	 * Starts empty; setWnsrjList replaces it with the caller's list itself rather than a copy.
	 */
	private ArrayList<String> wnsrjList = new ArrayList<String>();

	/**
	 * These view fields start null and are public; the code that binds the row sets them.
	 */
	public TextView ui_title = null;
	public ImageView ui_check = null;
	public Button ui_score1 = null;
	public Button ui_score2 = null;
	public Button ui_score3 = null;
	public Button ui_score4 = null;
	public Button ui_score5 = null;
	public ImageButton ui_information = null;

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

	public void setCheck(int check) {
		this.check = check;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public ArrayList<String> getWnsrjList() {
		return wnsrjList;
	}

	public void setWnsrjList(ArrayList<String> wnsrjList) {
		this.wnsrjList = wnsrjList;
	}
}
