/*
 * Mutable holder for the result of one submitted answer: number, type, submitted flag, video URL,
 * file size, duration, satisfaction and written text, each stored as set with no validation.
 */
package com.lorlelix.selfview2.interview_ipshin.dao;

public class DaoSubmitResult {

	private String number;
	private String type;
	private boolean submission;
	private String videoUrl;
	/**
	 * Kept as text, so any unit in it comes from whoever fills it.
	 */
	private String fileSize;
	/**
	 * Can be set but not read through this class; the integer form is kept separately in
	 * durationInt.
	 */
	private String duration;
	/**
	 * Not derived from duration; setting either one leaves the other as it was.
	 */
	private int durationInt;
	private String satisfy;
	private String writetext;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isSubmission() {
		return submission;
	}

	public void setSubmission(boolean submission) {
		this.submission = submission;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public int getDurationInt() {
		return durationInt;
	}

	public void setDurationInt(int durationInt) {
		this.durationInt = durationInt;
	}

	public String getSatisfy() {
		return satisfy;
	}

	public void setSatisfy(String satisfy) {
		this.satisfy = satisfy;
	}

	public String getWritetext() {
		return writetext;
	}

	public void setWritetext(String writetext) {
		this.writetext = writetext;
	}

}
