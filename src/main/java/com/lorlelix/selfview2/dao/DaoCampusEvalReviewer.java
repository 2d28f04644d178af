package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoCampusEvalReviewer implements Serializable {

	private String seq;
	private String name;
	private String career;
	private String image_url;

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCareer(String career) {
		this.career = career;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

}
