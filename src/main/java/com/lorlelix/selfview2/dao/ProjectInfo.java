/*
 * Serializable description of one homework item: its sequence ids and type, name, subject and
 * professor, lecture time, submission period, end time and upload status, counts of NCS questions
 * and of games, and three flags for the steps it includes. Times and upload status are Strings,
 * counts are ints and step flags are booleans, so unset values read as null, 0 and false.
 * Accessors only store and return; no field is derived from another.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class ProjectInfo implements Serializable {

	/**
	 * Together with answersetseq, these are kept as text ids and are not checked against each
	 * other.
	 */
	private String homeworkSeq;
	private String homeworktype;
	private String answersetseq;
	private String name;
	private String subject;
	private String professor;
	private String lectureTime;
	private String submissionPeriod;
	private String endtime;
	private String uploaded;
	/**
	 * A primitive int; nothing here keeps it non-negative or ties it to any list of questions.
	 */
	private int ncsquestioncount;
	private int gameCnt;
	/**
	 * The three step flags are independent of one another and of the counts; none is required, and
	 * each defaults to false.
	 */
	private boolean movieinterviewstep;
	private boolean tendencystep;
	private boolean gamestep;

	public String getHomeworkSeq() {
		return homeworkSeq;
	}

	public void setHomeworkSeq(String homeworkSeq) {
		this.homeworkSeq = homeworkSeq;
	}

	public String getHomeworktype() {
		return homeworktype;
	}

	public void setHomeworktype(String homeworktype) {
		this.homeworktype = homeworktype;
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

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getProfessor() {
		return professor;
	}

	public void setProfessor(String professor) {
		this.professor = professor;
	}

	public void setLectureTime(String lectureTime) {
		this.lectureTime = lectureTime;
	}

	public String getSubmissionPeriod() {
		return submissionPeriod;
	}

	public void setSubmissionPeriod(String submissionPeriod) {
		this.submissionPeriod = submissionPeriod;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getUploaded() {
		return uploaded;
	}

	public void setUploaded(String uploaded) {
		this.uploaded = uploaded;
	}

	public int getNcsquestioncount() {
		return ncsquestioncount;
	}

	public void setNcsquestioncount(int ncsquestioncount) {
		this.ncsquestioncount = ncsquestioncount;
	}

	public int getGameCnt() {
		return gameCnt;
	}

	public void setGameCnt(int gameCnt) {
		this.gameCnt = gameCnt;
	}

	public boolean isMovieinterviewstep() {
		return movieinterviewstep;
	}

	public void setMovieinterviewstep(boolean movieinterviewstep) {
		this.movieinterviewstep = movieinterviewstep;
	}

	public boolean isTendencystep() {
		return tendencystep;
	}

	public void setTendencystep(boolean tendencystep) {
		this.tendencystep = tendencystep;
	}

	public boolean isGamestep() {
		return gamestep;
	}

	public void setGamestep(boolean gamestep) {
		this.gamestep = gamestep;
	}

}
