/*
 * Carries the text a toast view should show; the string is stored as given, null included.
 */
package com.cyvetro.zgtgps.events;

public class ShareShowToastViewEvent {
    private String showContent;

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public ShareShowToastViewEvent(String showContent)
    {
        this.showContent=showContent;
    }

}
