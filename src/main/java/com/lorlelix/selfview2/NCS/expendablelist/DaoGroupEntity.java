/*
 * Serializable container for one group of questions: three text fields and a list of
 * DaoGroupItemEntity rows. GroupEntity.setData copies these values into a GroupEntity for display.
 */
package com.lorlelix.selfview2.NCS.expendablelist;

import java.io.Serializable;
import java.util.ArrayList;

public class DaoGroupEntity implements Serializable 
{
    private String ability;
    private String typenumber;
    private String typenumberdefine;
    /**
     * Starts as an empty list, so getGroupItemCollection never returns null unless
     * setGroupItemCollection is passed null.
     */
    private ArrayList<DaoGroupItemEntity> GroupItemCollection = new ArrayList<DaoGroupItemEntity>();

    /**
     * The argument is used as a row index into GroupItemCollection, and an out-of-range index
     * throws IndexOutOfBoundsException.
     */
    public DaoGroupItemEntity getChild(int groupPosition) {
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

    public ArrayList<DaoGroupItemEntity> getGroupItemCollection() {
        return GroupItemCollection;
    }

    public void setGroupItemCollection(ArrayList<DaoGroupItemEntity> groupItemCollection) {
        GroupItemCollection = groupItemCollection;
    }
    }
