/*
 * Holds one discussion question: qu_seq, title, two agree and two disagree strings, and the
 * agreecount and disagreecount totals. The totals are strings, and no method here keeps them in
 * step with the agree and disagree fields.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoInterviewDiscuss implements Serializable {

	private String qu_seq;
	private String title;
	private String agree1;
	private String agree2;
	private String disagree1;
	private String disagree2;
	/**
	 * As strings the counts compare by text, so "10" orders before "9" unless parsed first.
	 */
	private String agreecount;
	private String disagreecount;

	public String getQu_seq() {
		return qu_seq;
	}

	public void setQu_seq(String qu_seq) {
		this.qu_seq = qu_seq;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAgree1() {
		return agree1;
	}

	public void setAgree1(String agree1) {
		this.agree1 = agree1;
	}

	public String getAgree2() {
		return agree2;
	}

	public void setAgree2(String agree2) {
		this.agree2 = agree2;
	}

	public String getDisagree1() {
		return disagree1;
	}

	public void setDisagree1(String disagree1) {
		this.disagree1 = disagree1;
	}

	public String getDisagree2() {
		return disagree2;
	}

	public void setDisagree2(String disagree2) {
		this.disagree2 = disagree2;
	}

	public String getAgreecount() {
		return agreecount;
	}

	public void setAgreecount(String agreecount) {
		this.agreecount = agreecount;
	}

	public String getDisagreecount() {
		return disagreecount;
	}

	public void setDisagreecount(String disagreecount) {
		this.disagreecount = disagreecount;
	}

}
