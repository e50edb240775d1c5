/*
 * Pairs a string key with its text content, both null until set and stored without checks.
 */
package com.cyvetro.zgtgps.entity;

public class UIMessageItem {
    private String uiKey;
    private String uiContent;

    public String getUiKey() {
        return uiKey;
    }

    public void setUiKey(String uiKey) {
        this.uiKey = uiKey;
    }

    public String getUiContent() {
        return uiContent;
    }

    public void setUiContent(String uiContent) {
        this.uiContent = uiContent;
    }
}
