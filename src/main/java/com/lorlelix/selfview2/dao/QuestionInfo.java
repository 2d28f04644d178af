/*
 * Serializable description of one question: its sequence id, title, content, a link, a language,
 * wait and answer times as ints, two try flags and a question type string. The accessors only
 * store and return values; nothing converts the int times to a unit or checks that they are
 * positive.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class QuestionInfo implements Serializable {

	private String seq;
	private String title;
	private String content;
	private String url;
	private String language;
	/**
	 * Both times default to 0 when never set, and the class assigns no unit to them.
	 */
	private int waittime;
	private int answertime;
	private boolean tryMode;
	private boolean tryContinue;
	private String aiCompetencyTestQuetionType;

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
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

	public boolean isTryMode() {
		return tryMode;
	}

	public void setTryMode(boolean tryMode) {
		this.tryMode = tryMode;
	}

	public boolean isTryContinue() {
		return tryContinue;
	}

	public void setTryContinue(boolean tryContinue) {
		this.tryContinue = tryContinue;
	}

	/**
	 * Despite lacking a set prefix, this method is what writes aiCompetencyTestQuetionType.
	 */
	public void AiCompetencyTestQuetionType(String aiCompetencyTestQuetionType) {
		this.aiCompetencyTestQuetionType = aiCompetencyTestQuetionType;
	}

}
