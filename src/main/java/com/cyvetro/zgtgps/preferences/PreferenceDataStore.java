/*
 * Implements DataStore with one typed preference per value, so every read and write goes straight
 * to SharedPreferences and nothing is cached here. Token validity combines two entries: a
 * non-empty token and a stored expiry still ahead of System.currentTimeMillis(). The profile is
 * kept as a Gson JSON string, and the clear methods leave it in place.
 */
package com.cyvetro.zgtgps.preferences;

import android.text.TextUtils;
import android.util.Log;

import com.cyvetro.zgtgps.models.profile.MyProfile;
import com.google.gson.Gson;

import javax.inject.Inject;

public class PreferenceDataStore implements DataStore {

    /**
     * Each field wraps one key, and the constructor cannot tell same-typed preferences apart, so
     * the injector must hand them in as distinct entries.
     */
    private final StringPreference userRecNoPreference;
    private final StringPreference emailPreference;
    private final StringPreference passwordPreference;
    private final BooleanPreference savePasswordPreference;
    private final BooleanPreference autoLoginPreference;
    private final StringPreference accessTokenPreference;
    private final StringPreference tokenTypePreference;
    private final LongPreference expiresPreference;
    private final StringPreference profilePreference;

    private final Gson gson;


    public final String TAG = "PreferenceDataStore";


    @Inject
    public PreferenceDataStore(StringPreference userRecNoPreference,
                               StringPreference emailPreference,
                               StringPreference passwordPreference,
                               BooleanPreference savePasswordPreference,
                               BooleanPreference autoLoginPreference,
                               StringPreference accessTokenPreference,
                               StringPreference tokenTypePreference,
                               LongPreference expiresPreference,
                               StringPreference profilePreference,
                               Gson gson) {
        this.userRecNoPreference = userRecNoPreference;
        this.emailPreference = emailPreference;
        this.passwordPreference = passwordPreference;
        this.savePasswordPreference = savePasswordPreference;
        this.autoLoginPreference = autoLoginPreference;
        this.accessTokenPreference = accessTokenPreference;
        this.tokenTypePreference = tokenTypePreference;
        this.expiresPreference = expiresPreference;
        this.profilePreference = profilePreference;
        this.gson = gson;
    }

    @Override
    public void setUserRecNo(String userRecNo) {
        userRecNoPreference.set(userRecNo);
    }

    @Override
    public String getUserRecNo() {
        return userRecNoPreference.get();
    }


    @Override
    public void setEmail(String email) {
        emailPreference.set(email);
    }

    @Override
    public String getEmail() {
        return emailPreference.get();
    }

    @Override
    public void setPassword(String password) {
        passwordPreference.set(password);
    }

    @Override
    public String getPassword() {
        return passwordPreference.get();
    }

    @Override
    public void setSavePassword(boolean savePassword) {
        savePasswordPreference.set(savePassword);
    }

    @Override
    public boolean isSavePassword() {
        return savePasswordPreference.get();
    }


    @Override
    public void setAutoLogin(boolean autoLogin) {
        autoLoginPreference.set(autoLogin);
    }

    @Override
    public boolean isAutoLogin() {
        return autoLoginPreference.get();
    }


    @Override
    public void setAccessToken(String accessToken) {
        accessTokenPreference.set(accessToken);
    }

    @Override
    public String getAccessToken() {
        return accessTokenPreference.get();
    }

    @Override
    public void setTokenType(String tokenType) {
        tokenTypePreference.set(tokenType);
    }

    @Override
    public String getTokenType() {
        return tokenTypePreference.get();
    }

    /**
     * Stores the expiry as an absolute time, counted from now.
     */
    @Override
    public void setExpires(long expires) {
        // Example: called with 3600000 when currentTimeMillis() is 1000000, this stores 4600000,
        // and isAuthorized turns false once the clock reaches that value.
        expiresPreference.set(expires + System.currentTimeMillis());
    }

    @Override
    public long getExpires() {
        return expiresPreference.get();
    }

    @Override
    public boolean isAuthorized() {
        // Needs both a non-empty token and an expiry still ahead of the clock. With expiry
        // 4600000, a check at 4599999 passes and one at 4600000 fails; a deleted expiry reads 0
        // and always fails.
        return (!TextUtils.isEmpty(getAccessToken()) && System.currentTimeMillis() < getExpires());
    }

    @Override
    public void setProfile(MyProfile profile) {
        // A null profile is stored as an empty JSON object, so getProfile later returns an empty
        // MyProfile instead of null.
        if (profile == null) {
            profilePreference.set("{}");
        } else {
            profilePreference.set(gson.toJson(profile));
        }
    }

    @Override
    public MyProfile getProfile() {
        String json = profilePreference.get();
        // An absent or empty entry falls back to the same empty object, so a profile that was
        // never written still comes back as a non-null MyProfile.
        if (TextUtils.isEmpty(json)) {
            json = "{}";
        }
        return gson.fromJson(json, MyProfile.class);
    }


    /**
     * Removes only the login entries; the token, its type, the expiry and the stored profile
     * remain.
     */
    @Override
    public void clearLoginData() {
        userRecNoPreference.delete();
        emailPreference.delete();
        passwordPreference.delete();
        savePasswordPreference.delete();
        autoLoginPreference.delete();
    }

    /**
     * Removing the expiry makes getExpires read 0, which alone is enough for isAuthorized to
     * return false.
     */
    @Override
    public void clearAccessTokenData() {
        accessTokenPreference.delete();
        tokenTypePreference.delete();
        expiresPreference.delete();

        Log.v(TAG, "clearAccessTokenData execute");
    }


    /**
     * Leaves profilePreference untouched, so getProfile still returns the last saved profile after
     * this call.
     */
    @Override
    public void clear() {
        clearLoginData();
        clearAccessTokenData();
    }

}
