/*
 * Serializable preview entry for one result item, with question text, file path, thumbnail URL,
 * ids, type and text, plus a flag for whether the item exists. Accessors pass values straight
 * through without checks.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoResultPreview implements Serializable
{

	/**
	 * Explicit version id; keeping it unchanged lets the serialization runtime match streams to
	 * this class without recomputing an id from its fields.
	 */
	private static final long serialVersionUID = 7496844444375556951L;
	
	private String questsion;
	private String filePath;
	private String thumbnailUrl;
	
	/**
	 * Defaults to false. It is exposed as isExist and setExist, so bean tools see a property named
	 * exist.
	 */
	private boolean isExist;

	private String seq;
	private String aseq;
	private String type;
	private String text;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getQuestsion() {
		return questsion;
	}

	public void setQuestsion(String questsion) {
		this.questsion = questsion;
	}

	public boolean isExist() {
		return isExist;
	}

	public void setExist(boolean isExist) {
		this.isExist = isExist;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getAseq() {
		return aseq;
	}

	public void setAseq(String aseq) {
		this.aseq = aseq;
	}

}
