/*
 * Display-side group model for the expandable question list. setData fills it from a
 * DaoGroupEntity, building one GroupItemEntity per stored row. It also keeps references to the
 * header widgets, which NCSQuestExpandableAdapter.getGroupView assigns on each draw. mode chooses
 * how the adapter renders the group's rows.
 */
package com.lorlelix.selfview2.NCS.expendablelist;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GroupEntity {
	private String ability;
	private String typenumber;
	private String typenumberdefine;
	/**
	 * The adapter treats mode 1 as score buttons and 3 as hiding the info button and grade text;
	 * any other value uses check marks.
	 */
	private int mode = 1;
	private ArrayList<GroupItemEntity> GroupItemCollection = new ArrayList<GroupItemEntity>();

	public GroupItemEntity getChild(int groupPosition) {
		return GroupItemCollection.get(groupPosition);
	}

	public String getAbility() {
		return ability;
	}

	public void setAbility(String ability) {
		this.ability = ability;
	}

	public String getTypenumber() {
		return typenumber;
	}

	public void setTypenumber(String typenumber) {
		this.typenumber = typenumber;
	}

	public String getTypenumberdefine() {
		return typenumberdefine;
	}

	public void setTypenumberdefine(String typenumberdefine) {
		this.typenumberdefine = typenumberdefine;
	}

	public ArrayList<GroupItemEntity> getGroupItemCollection() {
		return GroupItemCollection;
	}

	public void setGroupItemCollection(
			ArrayList<GroupItemEntity> groupItemCollection) {
		GroupItemCollection = groupItemCollection;
	}

	/**
	 * Null until getGroupView binds them to the current header view; they are rebound on every
	 * redraw.
	 */
	public ImageButton ui_information = null;
	public TextView ui_title = null;
	public ImageView ui_expand = null;

	public ImageButton getUi_information() {
		return ui_information;
	}

	public void setData(DaoGroupEntity data, int mode) {
		// Both arguments must be non-null; a null data object throws NullPointerException on the
		// first getter.
		this.mode = mode;
		ability = data.getAbility();
		typenumber = data.getTypenumber();
		typenumberdefine = data.getTypenumberdefine();
		// A fresh list replaces the old one, so rows from an earlier setData call or
		// setGroupItemCollection are dropped along with any widget references they held.
		GroupItemCollection = new ArrayList<GroupItemEntity>();
		ArrayList<DaoGroupItemEntity> Collection = data
				.getGroupItemCollection();
		// Builds one GroupItemEntity per stored row, in the same order; an empty stored list
		// leaves the group with no rows.
		for (int i = 0; i < Collection.size(); i++) {
			GroupItemEntity tmpe = new GroupItemEntity();
			tmpe.setSeq(Collection.get(i).getSeq());
			tmpe.setNumber(Collection.get(i).getNumber());
			tmpe.setName(Collection.get(i).getName());
			tmpe.setCheck(Collection.get(i).getCheck());
			tmpe.setScore(Collection.get(i).getScore());
			tmpe.setGrade(Collection.get(i).getGrade());
			tmpe.setWnsrjList(Collection.get(i).getWnsrjList());
			GroupItemCollection.add(tmpe);
		}
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
