/*
 * Serializable record for one project or assignment listing, made only of string fields with
 * direct getters and setters. Each date appears twice, as start_d/start_d_str and end_d/end_d_str.
 * The pairs are set separately and no code here derives the display string from the raw value, so
 * whoever fills the object keeps them consistent. Counts such as postedcount and ncsquestioncount
 * are text too, so comparisons or arithmetic need parsing first.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoProjectManagement implements Serializable
{

	/**
	 * Explicit version id keeps the serialization id from being computed from the class layout,
	 * which would change when a field is added.
	 */
	private static final long serialVersionUID = 1L;
	
	private String subject;
	
	private String seq;
	private String name;
	private String start_d;
	private String start_d_str;
	private String type;
	private String end_d_str;
	/**
	 * Free-text state; nothing limits it to a fixed set of values.
	 */
	private String hw_state;
	private String professorname;
	private String postedcount;
	private String end_d;
	/**
	 * professorname and professorviewid are independent fields; setting one never updates the
	 * other.
	 */
	private String professorviewid;
	private String lecture_time;
	private String mainpopup;
	
	private String ncsquestioncount;
	
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStart_d() {
		return start_d;
	}
	public void setStart_d(String start_d) {
		this.start_d = start_d;
	}
	public String getStart_d_str() {
		return start_d_str;
	}
	public void setStart_d_str(String start_d_str) {
		this.start_d_str = start_d_str;
	}
	public String getEnd_d() {
		return end_d;
	}
	public void setEnd_d(String end_d) {
		this.end_d = end_d;
	}
	public String getEnd_d_str() {
		return end_d_str;
	}
	public void setEnd_d_str(String end_d_str) {
		this.end_d_str = end_d_str;
	}
	public String getHw_state() {
		return hw_state;
	}
	public void setHw_state(String hw_state) {
		this.hw_state = hw_state;
	}
	public String getProfessorname() {
		return professorname;
	}
	public void setProfessorname(String professorname) {
		this.professorname = professorname;
	}
	public String getProfessorviewid() {
		return professorviewid;
	}
	public void setProfessorviewid(String professorviewid) {
		this.professorviewid = professorviewid;
	}
	public String getPostedcount() {
		return postedcount;
	}
	public void setPostedcount(String postedcount) {
		this.postedcount = postedcount;
	}
	public String getLecture_time() {
		return lecture_time;
	}
	public void setLecture_time(String lecture_time) {
		this.lecture_time = lecture_time;
	}
	public String getMainpopup() {
		return mainpopup;
	}
	public void setMainpopup(String mainpopup) {
		this.mainpopup = mainpopup;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getNcsquestioncount() {
		return ncsquestioncount;
	}
	public void setNcsquestioncount(String ncsquestioncount) {
		this.ncsquestioncount = ncsquestioncount;
	}

}
