/*
 * Holds one question record: a dozen string fields plus waittime and answertime, which are ints
 * and start at 0 rather than null. Each setter stores its argument unchanged, and no method
 * relates or checks fields against each other. answersetseq, duration and viewcount have setters
 * but no getters here, while every other field has both.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoInterviewClassroomQuestion2 implements Serializable {

	private String seq;
	private String quseq;
	private String answersetseq;
	private String subject;
	private String content;
	private String name;
	private String type;
	private String url;
	private String imagesrc;
	private String lang;
	private String memotext;
	private String voice_sink;
	/**
	 * An unset int reads as 0, so a caller cannot tell a missing time from a real zero; this class
	 * fixes no unit.
	 */
	private int waittime;
	private int answertime;
	/**
	 * duration and viewcount are strings, so whatever text the setter receives is kept without
	 * parsing.
	 */
	private String duration;
	private String viewcount;

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getQuseq() {
		return quseq;
	}

	public void setQuseq(String quseq) {
		this.quseq = quseq;
	}

	public void setAnswersetseq(String answersetseq) {
		this.answersetseq = answersetseq;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImagesrc() {
		return imagesrc;
	}

	public void setImagesrc(String imagesrc) {
		this.imagesrc = imagesrc;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getMemotext() {
		return memotext;
	}

	public void setMemotext(String memotext) {
		this.memotext = memotext;
	}

	public String getVoice_sink() {
		return voice_sink;
	}

	public void setVoice_sink(String voice_sink) {
		this.voice_sink = voice_sink;
	}

	public int getWaittime() {
		return waittime;
	}

	public void setWaittime(int waittime) {
		this.waittime = waittime;
	}

	public int getAnswertime() {
		return answertime;
	}

	public void setAnswertime(int answertime) {
		this.answertime = answertime;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setViewcount(String viewcount) {
		this.viewcount = viewcount;
	}

}
