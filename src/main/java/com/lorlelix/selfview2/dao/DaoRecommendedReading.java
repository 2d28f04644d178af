/*
 * Holds one recommended item: seq, type, pretype, fulltitle, fullname, imagesrc and duration, all
 * strings. fullname has a setter but no getter here; the other six have both. Values are stored as
 * given, and duration stays text rather than a number.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoRecommendedReading implements Serializable {

	private String seq;
	private String type;
	private String pretype;
	private String fulltitle;
	private String fullname;
	private String imagesrc;
	private String duration;

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPretype() {
		return pretype;
	}

	public void setPretype(String pretype) {
		this.pretype = pretype;
	}

	public String getFulltitle() {
		return fulltitle;
	}

	public void setFulltitle(String fulltitle) {
		this.fulltitle = fulltitle;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public String getImagesrc() {
		return imagesrc;
	}

	public void setImagesrc(String imagesrc) {
		this.imagesrc = imagesrc;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

}
