/*
 * Plain mutable holder for one chat entry: a target, a flag for whether the entry is the user's
 * own, a name and message for each side, and a received time, stored and returned with no checks.
 */
package com.lorlelix.selfview2.interview_ipshin.dao;

public class DaoChatRooms {

	private String target;
	/**
	 * Nothing in this class ties this flag to which name and message pair is filled; callers keep
	 * the two consistent.
	 */
	private boolean mine;
	private String myName;
	private String myMsg;
	private String yourName;
	private String yourMsg;
	/**
	 * Held as a raw long; this class does no conversion of it.
	 */
	private long messageReceivedTime;

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public boolean isMine() {
		return mine;
	}

	public void setMine(boolean mine) {
		this.mine = mine;
	}

	public String getMyName() {
		return myName;
	}

	public void setMyName(String myName) {
		this.myName = myName;
	}

	public String getMyMsg() {
		return myMsg;
	}

	public void setMyMsg(String myMsg) {
		this.myMsg = myMsg;
	}

	public String getYourName() {
		return yourName;
	}

	public void setYourName(String yourName) {
		this.yourName = yourName;
	}

	public String getYourMsg() {
		return yourMsg;
	}

	public void setYourMsg(String yourMsg) {
		this.yourMsg = yourMsg;
	}

	public long getMessageReceivedTime() {
		return messageReceivedTime;
	}

	public void setMessageReceivedTime(long messageReceivedTime) {
		this.messageReceivedTime = messageReceivedTime;
	}

}
