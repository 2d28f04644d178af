/*
 * Describes one video interview entry with string fields for ids, subject, category, type, image
 * source, viewcount, goodcount and replycount. It extends BaseContainer and overrides
 * readFromParcel and writeToParcel from its parent types. Counts are strings, so sorting or
 * summing them requires parsing.
 */
package com.lorlelix.selfview2.dao;

import android.os.Parcel;

import com.lorlelix.selfview2.container.BaseContainer;

public class DaoVideoInterview extends BaseContainer
{
	private String seq;
	private String subject;
	/**
	 * category and type are independent strings with no fixed set of values enforced.
	 */
	private String category;
	private String type;
	private String imagesrc;
	private String quseq;
	/**
	 * quseq and answerseq are held apart from seq; each is set on its own and nothing checks that
	 * they refer to related records.
	 */
	private String answerseq;
	private String viewcount;
	private String goodcount;
	private String replycount;
	
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getImagesrc() {
		return imagesrc;
	}
	public void setImagesrc(String imagesrc) {
		this.imagesrc = imagesrc;
	}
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
	public String getViewcount() {
		return viewcount;
	}
	public void setViewcount(String viewcount) {
		this.viewcount = viewcount;
	}
	public String getAnswerseq() {
		return answerseq;
	}
	public void setAnswerseq(String answerseq) {
		this.answerseq = answerseq;
	}
	public String getGoodcount() {
		return goodcount;
	}
	public void setGoodcount(String goodcount) {
		this.goodcount = goodcount;
	}
	public String getReplycount() {
		return replycount;
	}
	public void setReplycount(String replycount) {
		this.replycount = replycount;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	@Override
	protected void readFromParcel(Parcel aparcelRead) {
		
	}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		
	}
	
}
