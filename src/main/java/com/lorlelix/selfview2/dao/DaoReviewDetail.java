/*
 * Holds the detail of one review: owner and record ids, college and major, several interview
 * descriptors and three free-text notes. All twelve fields are strings with one getter and one
 * setter each and no other logic, and the class is not Serializable.
 */
package com.lorlelix.selfview2.dao;

public class DaoReviewDetail {

	private String seq;
	/**
	 * userseq is separate from seq; the object does not check that either is set.
	 */
	private String userseq;
	private String college;
	private String major;
	private String susi;
	private String processtype;
	/**
	 * interviewtime, interviewercount and interviewsequence are kept as text, so a count such as
	 * interviewercount needs parsing before arithmetic, and a non-numeric value is stored without
	 * complaint.
	 */
	private String interviewtime;
	private String interviewercount;
	private String interviewsequence;
	/**
	 * notice, content and othernotice are separate strings; nothing merges or trims them.
	 */
	private String notice;
	private String content;
	private String othernotice;
	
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
	public String getCollege() {
		return college;
	}
	public void setCollege(String college) {
		this.college = college;
	}
	public String getMajor() {
		return major;
	}
	public void setMajor(String major) {
		this.major = major;
	}
	public String getSusi() {
		return susi;
	}
	public void setSusi(String susi) {
		this.susi = susi;
	}
	public String getProcesstype() {
		return processtype;
	}
	public void setProcesstype(String processtype) {
		this.processtype = processtype;
	}
	public String getInterviewtime() {
		return interviewtime;
	}
	public void setInterviewtime(String interviewtime) {
		this.interviewtime = interviewtime;
	}
	public String getInterviewercount() {
		return interviewercount;
	}
	public void setInterviewercount(String interviewercount) {
		this.interviewercount = interviewercount;
	}
	public String getInterviewsequence() {
		return interviewsequence;
	}
	public void setInterviewsequence(String interviewsequence) {
		this.interviewsequence = interviewsequence;
	}
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getOthernotice() {
		return othernotice;
	}
	public void setOthernotice(String othernotice) {
		this.othernotice = othernotice;
	}
	
	
}
