/*
 * Holds one contest record: ten string fields and gameCnt. question_cnt is text while gameCnt is
 * an int, so only gameCnt supports arithmetic without parsing. detailviewlink has a setter but no
 * getter here; every other field has both, and setters store values unchanged.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoInterviewContest implements Serializable {

	private String seq;
	private String type;
	private String name;
	private String subject;
	private String status;
	private String interviewtime;
	private String sisangday;
	private String sisangplace;
	private String question_cnt;
	private String detailviewlink;
	/**
	 * Starts at 0 when never set, so an unset count and a real zero look the same.
	 */
	private int gameCnt;

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInterviewtime() {
		return interviewtime;
	}

	public void setInterviewtime(String interviewtime) {
		this.interviewtime = interviewtime;
	}

	public String getSisangday() {
		return sisangday;
	}

	public void setSisangday(String sisangday) {
		this.sisangday = sisangday;
	}

	public String getSisangplace() {
		return sisangplace;
	}

	public void setSisangplace(String sisangplace) {
		this.sisangplace = sisangplace;
	}

	public String getQuestion_cnt() {
		return question_cnt;
	}

	public void setQuestion_cnt(String question_cnt) {
		this.question_cnt = question_cnt;
	}

	public void setDetailviewlink(String detailviewlink) {
		this.detailviewlink = detailviewlink;
	}

	public int getGameCnt() {
		return gameCnt;
	}

	public void setGameCnt(int gameCnt) {
		this.gameCnt = gameCnt;
	}

}
