/*
 * Carries one rating summary: an overall total, the current user's own rating with name, date and
 * comment, and good and normal tallies, each with a count and a percent. All values are strings,
 * so a percent is whatever text the filler supplied and is never recomputed from the counts here.
 * It is not Serializable.
 */
package com.lorlelix.selfview2.dao;

public class DaoRatingResultOne {

	private String totalCount;
	
	private String myRating;
	private String myName;
	private String myDate;
	private String myComment;
	
	/**
	 * Accessor names keep the field's spelling, getRequestSubejct and setRequestSubejct, so
	 * reflective or bean-based mapping must use that same spelling.
	 */
	private String requestSubejct;
	/**
	 * Each count sits beside its percent, yet no method ties them together; changing
	 * totalGoodCount leaves totalGoodPercent and totalCount as they were.
	 */
	private String totalGoodCount;
	private String totalGoodPercent;
	private String totalNormalCount;
	private String totalNormalPercent;
	
	public String getRequestSubejct() {
		return requestSubejct;
	}
	public void setRequestSubejct(String requestSubejct) {
		this.requestSubejct = requestSubejct;
	}
	public String getTotalGoodCount() {
		return totalGoodCount;
	}
	public void setTotalGoodCount(String totalGoodCount) {
		this.totalGoodCount = totalGoodCount;
	}
	public String getTotalGoodPercent() {
		return totalGoodPercent;
	}
	public void setTotalGoodPercent(String totalGoodPercent) {
		this.totalGoodPercent = totalGoodPercent;
	}
	public String getTotalNormalCount() {
		return totalNormalCount;
	}
	public void setTotalNormalCount(String totalNormalCount) {
		this.totalNormalCount = totalNormalCount;
	}
	public String getTotalNormalPercent() {
		return totalNormalPercent;
	}
	public void setTotalNormalPercent(String totalNormalPercent) {
		this.totalNormalPercent = totalNormalPercent;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	public String getMyRating() {
		return myRating;
	}
	public void setMyRating(String myRating) {
		this.myRating = myRating;
	}
	public String getMyName() {
		return myName;
	}
	public void setMyName(String myName) {
		this.myName = myName;
	}
	public String getMyDate() {
		return myDate;
	}
	public void setMyDate(String myDate) {
		this.myDate = myDate;
	}
	public String getMyComment() {
		return myComment;
	}
	public void setMyComment(String myComment) {
		this.myComment = myComment;
	}
	
	
}
