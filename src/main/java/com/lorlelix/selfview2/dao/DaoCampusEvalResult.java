/*
 * Carries one evaluation result as strings: seq, name, comment, dateTime, image_url and status.
 * Each setter stores its value unchecked, and every field starts null.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoCampusEvalResult implements Serializable {

	private String seq;
	private String name;
	private String comment;
	private String dateTime;
	private String image_url;
	private String status;

	/**
	 * seq and dateTime have setters but no getters here; as non-transient fields of a Serializable
	 * class they are still written when an instance is serialized.
	 */
	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
