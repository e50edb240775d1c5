/*
 * Describes one group of car list entries with a name, an id, two int status values and the
 * CarListsChildItem entries it contains. The list is stored and returned by reference, so edits
 * made through getChildLists change the group itself, and it stays null until setChildLists is
 * called.
 */
package com.cyvetro.zgtgps.entity;

import java.util.List;

public class CarListsGroupItem {
    private String groupName;
    private int groupStatus;
    private List<CarListsChildItem> childLists;
    private int openStatus;
    private int groupId;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public List<CarListsChildItem> getChildLists() {
        return childLists;
    }

    public void setChildLists(List<CarListsChildItem> childLists) {
        this.childLists = childLists;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
