/*
 * Serializable pair of seq and title strings, readable only; nothing here assigns them.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoInterviewClassroomQuestion implements Serializable {

	private String seq;
	private String title;

	public String getSeq() {
		return seq;
	}

	public String getTitle() {
		return title;
	}

}
