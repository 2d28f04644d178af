/*
 * Serializable holder for one result preview entry: a question, a file path, a thumbnail link, a
 * name, content text, a type and a voice_sink value. Each getter returns exactly what its setter
 * stored, or null if the setter never ran; nothing is validated or derived.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization of an instance needs no other Serializable type.
 */
public class DaoResultPreview2 implements Serializable {

	private String questsion;
	private String filePath;
	private String thumbnailUrl;
	private String name;
	private String content;
	private String type;
	private String voice_sink;

	public String getQuestsion() {
		return questsion;
	}

	public void setQuestsion(String questsion) {
		this.questsion = questsion;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getName() {
		return name;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVoice_sink() {
		return voice_sink;
	}

	public void setVoice_sink(String voice_sink) {
		this.voice_sink = voice_sink;
	}

}
