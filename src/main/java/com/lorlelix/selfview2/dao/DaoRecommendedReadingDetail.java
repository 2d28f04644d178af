/*
 * Holds one detail entry: type, title, name, content, url, urlimage and regdate strings plus the
 * ints position and listMaxSize. name and urlimage have setters only. Nothing here keeps position
 * below listMaxSize or either of them non-negative.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoRecommendedReadingDetail implements Serializable {

	private String type;
	private String title;
	private String name;
	private String content;
	private String url;
	private String urlimage;
	private String regdate;
	/**
	 * Both ints start at 0, so an unset detail reads as position 0 of a list of size 0.
	 */
	private int position;
	private int listMaxSize;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setName(String name) {
		this.name = name;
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

	public void setUrlimage(String urlimage) {
		this.urlimage = urlimage;
	}

	public String getRegdate() {
		return regdate;
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getListMaxSize() {
		return listMaxSize;
	}

	public void setListMaxSize(int listMaxSize) {
		this.listMaxSize = listMaxSize;
	}

}
