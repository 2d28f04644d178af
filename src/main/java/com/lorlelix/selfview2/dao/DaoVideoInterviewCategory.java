/*
 * Mutable holder for a video interview category: a name and subname, a type and code type, two
 * category levels, an isspan value and a language. It extends BaseContainer and overrides its
 * readFromParcel and writeToParcel hooks. The accessors store and return values unchanged.
 */
package com.lorlelix.selfview2.dao;

import android.os.Parcel;

import com.lorlelix.selfview2.container.BaseContainer;

public class DaoVideoInterviewCategory extends BaseContainer
{
	private String name;
	private String subname;
	private String type;
	private String codeType;
	private String category1;
	private String category2;
	/**
	 * Kept as a String rather than a boolean; getIsspan returns it unparsed, so callers must
	 * compare the text themselves.
	 */
	private String isspan;
	/**
	 * Stored as given; no locale lookup or check is applied.
	 */
	private String language;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSubname(String subname) {
		this.subname = subname;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
	public String getCategory1() {
		return category1;
	}
	public void setCategory1(String category1) {
		this.category1 = category1;
	}
	public String getCategory2() {
		return category2;
	}
	public void setCategory2(String category2) {
		this.category2 = category2;
	}
	public String getIsspan() {
		return isspan;
	}
	public void setIsspan(String isspan) {
		this.isspan = isspan;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	@Override
	protected void readFromParcel(Parcel aparcelRead) {
		
	}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		
	}
	
}
