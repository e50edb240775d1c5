/*
 * Contract for the stored login details, access token data and profile that TokenRefresher and the
 * rest of the app read and write.
 */
package com.cyvetro.zgtgps.preferences;

import com.cyvetro.zgtgps.models.profile.MyProfile;

public interface DataStore {

    void setUserRecNo(String userrecno);
    String getUserRecNo();

    void setEmail(String email);
    String getEmail();

    void setPassword(String password);
    String getPassword();

    void setSavePassword(boolean savePassword);
    boolean isSavePassword();

    void setAutoLogin(boolean autoLogin);
    boolean isAutoLogin();

    void setAccessToken(String accessToken);
    String getAccessToken();

    void setTokenType(String tokenType);
    String getTokenType();

    void setExpires(long expires);
    long getExpires();

    /**
     * Expected to report whether a usable access token is held; TokenRefresher starts a login
     * whenever this is false.
     */
    boolean isAuthorized();

    void setProfile(MyProfile profile);
    MyProfile getProfile();

    void clearLoginData();
    void clearAccessTokenData();

    void clear();
}
