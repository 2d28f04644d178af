/*
 * Mutable holder for one game entry, with text fields for names and links plus integer counters
 * and a restart flag, each with a matching getter and setter and no logic between them. It is
 * Serializable, and every field is a String, int or boolean, so a whole instance can be written
 * with standard Java serialization.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoGame implements Serializable {

	private String name;
	private String helpurl;
	private String gameurl;

	private String nameen;

	/**
	 * Stored independently of helpurl and gameurl; nothing here combines them, so it must be set
	 * on its own.
	 */
	private String helpAndStartUrl;
	
	/**
	 * Integer counters default to 0 and the flag to false until a setter runs; no range is
	 * enforced, so negative values are stored as given.
	 */
	private int played;
	
	private String traning;
	
	private String thumbnail;
	
	private int complete;

	private int playedcomplete;

	private boolean restartNextQuestion;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameen() {
		return nameen;
	}

	public void setNameen(String nameen) {
		this.nameen = nameen;
	}

	public String getHelpurl() {
		return helpurl;
	}

	public void setHelpurl(String helpurl) {
		this.helpurl = helpurl;
	}

	public String getGameurl() {
		return gameurl;
	}

	public void setGameurl(String gameurl) {
		this.gameurl = gameurl;
	}

	public String getHelpAndStartUrl() {
		return helpAndStartUrl;
	}

	public void setHelpAndStartUrl(String helpAndStartUrl) {
		this.helpAndStartUrl = helpAndStartUrl;
	}
	
	public int getPlayed() {
		return played;
	}

	public void setPlayed(int played) {
		this.played = played;
	}

	public String getTraning() {
		return traning;
	}

	public void setTraning(String traning) {
		this.traning = traning;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public int getComplete() {
		return complete;
	}

	public void setComplete(int complete) {
		this.complete = complete;
	}
	
	public int getPlayedcomplete() {
		return playedcomplete;
	}

	public void setPlayedcomplete(int playedcomplete) {
		this.playedcomplete = playedcomplete;
	}

	public boolean isRestartNextQuestion() {
		return restartNextQuestion;
	}

	public void setRestartNextQuestion(boolean restartNextQuestion) {
		this.restartNextQuestion = restartNextQuestion;
	}

}
