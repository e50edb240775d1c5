/*
 * Plain mutable holder for one access token string, which stays null until setAccesstoken is
 * called.
 */
package com.cyvetro.zgtgps.events;

/**
 * 新的访问令牌，需同步到WebApp的Cookie
 */
public class SyncWebAppTokenCookieEvent {
    private String accesstoken;

    public SyncWebAppTokenCookieEvent() {
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }
}
