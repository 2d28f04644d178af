/*
 * Mutable record for one consultant request: ids for the user, professor and answer set, the
 * student's name, number and image link, a registration date, a star rating, a total answer time,
 * and college, country, state, subject and type values. Each field is null, or 0 for starpoint,
 * until its setter runs. The accessors only store and return values, with no checks or
 * conversions.
 */
package com.lorlelix.selfview2.dao;

public class DaoRequestConsultant {

	private String userseq;
	private String professorseq;
	private String answersetseq;
	private String name;
	private String studentNum;
	private String imageurl;
	private String regdate;
	/**
	 * An int, unlike every other field here, so a rating that was never set reads as 0 rather than
	 * null.
	 */
	private int starpoint;
	/**
	 * Held as text; nothing here parses it into a duration or checks its format.
	 */
	private String totalanswertime;
	private String college;
	private String country;
	private String state;
	private String subject;
	private String type;

	public String getUserseq() {
		return userseq;
	}

	public void setUserseq(String userseq) {
		this.userseq = userseq;
	}

	public String getProfessorseq() {
		return professorseq;
	}

	public void setProfessorseq(String professorseq) {
		this.professorseq = professorseq;
	}

	public String getAnswersetseq() {
		return answersetseq;
	}

	public void setAnswersetseq(String answersetseq) {
		this.answersetseq = answersetseq;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStudentNum() {
		return studentNum;
	}

	public void setStudentNum(String studentNum) {
		this.studentNum = studentNum;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getRegdate() {
		return regdate;
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public int getStarpoint() {
		return starpoint;
	}

	public void setStarpoint(int starpoint) {
		this.starpoint = starpoint;
	}

	public String getTotalanswertime() {
		return totalanswertime;
	}

	public void setTotalanswertime(String totalanswertime) {
		this.totalanswertime = totalanswertime;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setType(String type) {
		this.type = type;
	}

}
