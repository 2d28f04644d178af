/*
 * Holds a live room's seq, code, subject, state, statetext, always, total, memocnt and sumresult,
 * all strings. Only code and subject can be read back; the other seven fields have setters alone.
 */
package com.lorlelix.selfview2.dao;

public class DaoLiveRoom {

	private String seq;
	private String code;
	private String subject;
	private String state;
	private String statetext;
	/**
	 * always is a string, not a boolean, so the setter accepts any text.
	 */
	private String always;
	private String total;
	private String memocnt;
	private String sumresult;

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStatetext(String statetext) {
		this.statetext = statetext;
	}

	public void setAlways(String always) {
		this.always = always;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setMemocnt(String memocnt) {
		this.memocnt = memocnt;
	}

	public void setSumresult(String sumresult) {
		this.sumresult = sumresult;
	}

}
