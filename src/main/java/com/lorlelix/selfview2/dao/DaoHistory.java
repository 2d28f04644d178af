/*
 * Serializable holder for one history entry, with text fields for date, content, author and type
 * plus a voice file reference and a playback flag. Every accessor reads or writes one field
 * directly with no checks or conversions, so a null stays null.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoHistory implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String regdate;
	private String content;
	private String userseq;
	/**
	 * Separate from regdate; the two are stored independently and nothing keeps them in step.
	 */
	private String regdatedate;
	private String name;
	
	private String membertype;
	private String seq;
	private String type;
	
	private String voicefile;
	/**
	 * voicefile and voicefileurl are set separately; the URL is not built from the file name here.
	 */
	private String voicefileurl;
	/**
	 * Defaults to false. The accessors are named isPlay and setPlay, so JavaBeans-style tools see
	 * a property called play rather than isPlay.
	 */
	private boolean isPlay;
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getRegdate() {
		return regdate;
	}
	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getUserseq() {
		return userseq;
	}
	public void setUserseq(String userseq) {
		this.userseq = userseq;
	}
	public String getRegdatedate() {
		return regdatedate;
	}
	public void setRegdatedate(String regdatedate) {
		this.regdatedate = regdatedate;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMembertype() {
		return membertype;
	}
	public void setMembertype(String membertype) {
		this.membertype = membertype;
	}
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getVoicefile() {
		return voicefile;
	}
	public void setVoicefile(String voicefile) {
		this.voicefile = voicefile;
	}
	public String getVoicefileurl() {
		return voicefileurl;
	}
	public void setVoicefileurl(String voicefileurl) {
		this.voicefileurl = voicefileurl;
	}
	public boolean isPlay() {
		return isPlay;
	}
	public void setPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}
	
}
