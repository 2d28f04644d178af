/*
 * Holds one reviewer's seq, name, career and image_url as strings with paired getters and setters;
 * values are stored as given, null included, and all start null.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoCampusEvalReviewer implements Serializable {

	private String seq;
	private String name;
	private String career;
	private String image_url;

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCareer() {
		return career;
	}

	public void setCareer(String career) {
		this.career = career;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

}
