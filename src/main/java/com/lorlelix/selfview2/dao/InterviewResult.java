/*
 * Plain holder for one interview result, with seventeen string fields and a getter and setter for
 * each, with no derived values or checks. Durations, counts and markers such as ishomework are all
 * strings, so callers must parse or compare text themselves. It is not Serializable.
 */
package com.lorlelix.selfview2.dao;

public class InterviewResult {

	private String seq;
	
	private String selection;
	/**
	 * duration and totalanswertime are independent text fields; nothing sums or checks them
	 * against each other.
	 */
	private String duration;
	private String summary;
	private String encoding;
	private String totalanswertime;
	/**
	 * A count held as text: a value such as "3" must be parsed before comparison, since as strings
	 * "10" sorts before "3".
	 */
	private String responseanswercount;
	/**
	 * The three is-prefixed fields are strings, not booleans, so each check depends on the exact
	 * text a caller stored; null is allowed.
	 */
	private String ishomework;
	private String iscompetition;
	private String isinnerconsulting;
	private String personality;
	/**
	 * Holds the link text as given; no URL format is checked.
	 */
	private String reporturl;
	private String type2;
	private String subject;
	
	/**
	 * snapshot, applyTime and companyName follow the same pattern: stored and returned unchanged,
	 * null until set.
	 */
	private String snapshot;
	private String applyTime;
	private String companyName;
	
	public String getSnapshot() {
		return snapshot;
	}
	public void setSnapshot(String snapshot) {
		this.snapshot = snapshot;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getApplyTime() {
		return applyTime;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	public String getType2() {
		return type2;
	}
	public void setType2(String type2) {
		this.type2 = type2;
	}
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getSelection() {
		return selection;
	}
	public void setSelection(String selection) {
		this.selection = selection;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getEncoding() {
		return encoding;
	}
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	public String getTotalanswertime() {
		return totalanswertime;
	}
	public void setTotalanswertime(String totalanswertime) {
		this.totalanswertime = totalanswertime;
	}
	public String getResponseanswercount() {
		return responseanswercount;
	}
	public void setResponseanswercount(String responseanswercount) {
		this.responseanswercount = responseanswercount;
	}
	public String getIshomework() {
		return ishomework;
	}
	public void setIshomework(String ishomework) {
		this.ishomework = ishomework;
	}
	public String getIscompetition() {
		return iscompetition;
	}
	public void setIscompetition(String iscompetition) {
		this.iscompetition = iscompetition;
	}
	public String getIsinnerconsulting() {
		return isinnerconsulting;
	}
	public void setIsinnerconsulting(String isinnerconsulting) {
		this.isinnerconsulting = isinnerconsulting;
	}
	public String getPersonality() {
		return personality;
	}
	public void setPersonality(String personality) {
		this.personality = personality;
	}
	public String getReporturl() {
		return reporturl;
	}
	public void setReporturl(String reporturl) {
		this.reporturl = reporturl;
	}
	
}
