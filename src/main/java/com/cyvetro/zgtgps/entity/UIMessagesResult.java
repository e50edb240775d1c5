/*
 * Extends BaseResponse with a download flag, a new version number, a language string, a version
 * string and a list of UIMessageItem key and text pairs.
 */
package com.cyvetro.zgtgps.entity;

import com.cyvetro.zgtgps.models.BaseResponse;

import java.util.ArrayList;

public class UIMessagesResult extends BaseResponse {

    private boolean needDownload;
    /**
     * newVersion is an int while localversion is a String, so comparing the two needs a conversion
     * that this class does not do.
     */
    private int newVersion;
    private String locallanguage;
    private String localversion;

    /**
     * Declared as ArrayList rather than List and kept by reference; it is null until
     * setMessageItems is called.
     */
    private ArrayList<UIMessageItem> messageItems;

    public boolean isNeedDownload() {
        return needDownload;
    }

    public void setNeedDownload(boolean needDownload) {
        this.needDownload = needDownload;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(int newVersion) {
        this.newVersion = newVersion;
    }

    public String getLocallanguage() {
        return locallanguage;
    }

    public void setLocallanguage(String locallanguage) {
        this.locallanguage = locallanguage;
    }

    public String getLocalversion() {
        return localversion;
    }

    public void setLocalversion(String localversion) {
        this.localversion = localversion;
    }

    public ArrayList<UIMessageItem> getMessageItems() {
        return messageItems;
    }

    public void setMessageItems(ArrayList<UIMessageItem> messageItems) {
        this.messageItems = messageItems;
    }
}
