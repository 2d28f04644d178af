/*
 * Read-only menu entry with seq, name and a separator flag; no setter or constructor assigns them
 * here.
 */
package com.lorlelix.selfview2.dao;

import java.io.Serializable;

public class DaoAutoSelectionMenu implements Serializable {

	private String seq;
	private String name;
	private boolean separator;

	public String getSeq() {
		return seq;
	}

	public String getName() {
		return name;
	}

	public boolean isSeparator() {
		return separator;
	}

}
