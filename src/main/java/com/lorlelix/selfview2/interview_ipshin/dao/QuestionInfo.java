/*
 * Mutable description of one interview question: title, media references, language and type, three
 * integer timings and a list of satisfaction entries. It implements Serializable so an instance
 * can travel whole in an Intent extra or a Bundle.
 */
package com.lorlelix.selfview2.interview_ipshin.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * With no serialVersionUID declared, Java computes one from the class shape, so adding or changing
 * fields stops older serialized copies from being read back.
 */
public class QuestionInfo implements Serializable {

	private String seq;
	private String title;
	private String url;
	private String image;
	private String audio;
	private String language;
	private String questiontype;
	/**
	 * The three timings hold whatever integers the caller sets; this class fixes no unit or range
	 * for them.
	 */
	private int waittime;
	private int answertime;
	private int minrectime;
	/**
	 * ArrayList and HashMap are both serializable, so the list goes along with the object; the
	 * setter keeps the caller's own list, so later changes to it show here.
	 */
	private ArrayList<HashMap<String, String>> arListSatisfyContent;

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setQuestiontype(String questiontype) {
		this.questiontype = questiontype;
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

	public int getMinrectime() {
		return minrectime;
	}

	public void setMinrectime(int minrectime) {
		this.minrectime = minrectime;
	}

	public void setArListSatisfyContent(ArrayList<HashMap<String, String>> arListSatisfyContent) {
		this.arListSatisfyContent = arListSatisfyContent;
	}

}
