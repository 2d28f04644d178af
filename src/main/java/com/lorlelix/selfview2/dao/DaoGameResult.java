/*
 * Plain container for one game result, with eight text fields, a getter and setter for each, and
 * no behaviour. It does not implement Serializable, so it cannot go through Java serialization as
 * it stands.
 */
package com.lorlelix.selfview2.dao;

public class DaoGameResult {

	private String name;
	private String helpurl;
	private String shortcutm;
	/**
	 * Set independently of helpurl; no code here derives one from the other.
	 */
	private String helpAndStartUrl;
	private String observeskill;
	private String regdatetext;
	/**
	 * pointjumsutext and pointjumsunumbers are both plain strings, so any parsing or splitting is
	 * left to callers.
	 */
	private String pointjumsutext;
	private String pointjumsunumbers;
	
	public String getShortcutm() {
		return shortcutm;
	}
	public void setShortcutm(String shortcutm) {
		this.shortcutm = shortcutm;
	}
	public String getObserveskill() {
		return observeskill;
	}
	public void setObserveskill(String observeskill) {
		this.observeskill = observeskill;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRegdatetext() {
		return regdatetext;
	}
	public void setRegdatetext(String regdatetext) {
		this.regdatetext = regdatetext;
	}
	public String getPointjumsutext() {
		return pointjumsutext;
	}
	public void setPointjumsutext(String pointjumsutext) {
		this.pointjumsutext = pointjumsutext;
	}
	public String getPointjumsunumbers() {
		return pointjumsunumbers;
	}
	public void setPointjumsunumbers(String pointjumsunumbers) {
		this.pointjumsunumbers = pointjumsunumbers;
	}
	public String getHelpAndStartUrl() {
		return helpAndStartUrl;
	}
	public void setHelpAndStartUrl(String helpAndStartUrl) {
		this.helpAndStartUrl = helpAndStartUrl;
	}
	public String getHelpurl() {
		return helpurl;
	}
	public void setHelpurl(String helpurl) {
		this.helpurl = helpurl;
	}
	
	
}
