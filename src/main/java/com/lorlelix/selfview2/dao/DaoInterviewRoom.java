/*
 * Serializable holder for one interview room listing, with an int search type plus text fields for
 * id, title, author, date, counts, image source and two status markers. Counts and markers are
 * strings, not numbers or booleans, so callers compare or parse them.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoInterviewRoom implements Serializable
{
	/**
	 * Only int field, 0 until setSearchType runs. Its upper-case name differs from the setter's
	 * parameter, so the plain assignment there writes this field without needing this.
	 */
	private int SearchType;
	
	private String seq;
	
	private String title;
	private String name;
	private String date;

	private String playcount;
	private String public2;
	
	private String imagesrc;
	
	private String count;
	
	/**
	 * Both status markers are free text; no value set is enforced, so an unexpected string is
	 * stored as is.
	 */
	private String myinterviewroomadded;
	private String subscribed;
	
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getPlaycount() {
		return playcount;
	}
	public void setPlaycount(String playcount) {
		this.playcount = playcount;
	}
	public String getPublic2() {
		return public2;
	}
	public void setPublic2(String public2) {
		this.public2 = public2;
	}
	public String getImagesrc() {
		return imagesrc;
	}
	public void setImagesrc(String imagesrc) {
		this.imagesrc = imagesrc;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getMyinterviewroomadded() {
		return myinterviewroomadded;
	}
	public void setMyinterviewroomadded(String myinterviewroomadded) {
		this.myinterviewroomadded = myinterviewroomadded;
	}
	public String getSubscribed() {
		return subscribed;
	}
	public void setSubscribed(String subscribed) {
		this.subscribed = subscribed;
	}
	public int getSearchType() {
		return SearchType;
	}
	public void setSearchType(int searchType) {
		SearchType = searchType;
	}
	
}
