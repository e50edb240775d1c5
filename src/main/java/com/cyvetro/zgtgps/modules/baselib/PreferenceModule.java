/*
 * Provides the app's saved login state for Dagger injection. One private SharedPreferences file,
 * named by PublicClass.APP_Name, backs nine typed wrappers. Each wrapper is bound to its own
 * "Login." key and told apart by a @Named qualifier. The dataStore method gathers the nine
 * wrappers and a Gson instance into one PreferenceDataStore exposed as DataStore. Every provider
 * here is @Singleton, so within a component all consumers share one instance of each wrapper and
 * so read and write the same keys.
 */
package com.cyvetro.zgtgps.modules.baselib;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.cyvetro.zgtgps.preferences.BooleanPreference;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.preferences.LongPreference;
import com.cyvetro.zgtgps.preferences.PreferenceDataStore;
import com.cyvetro.zgtgps.preferences.StringPreference;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class PreferenceModule {

    @Provides @Singleton
    public DataStore dataStore(
            @Named("userrecno") StringPreference userRecNoPreference,
            @Named("email") StringPreference emailPreference,
            @Named("password") StringPreference passwordPreference,
            @Named("savePassword") BooleanPreference savePasswordPreference,
            @Named("autoLogin") BooleanPreference autoLoginPreference,
            @Named("accessToken") StringPreference accessTokenPreference,
            @Named("tokenType") StringPreference tokenTypePreference,
            @Named("expires") LongPreference expiresPreference,
            @Named("profile") StringPreference profilePreference,
            Gson gson) {
        return new PreferenceDataStore(
                userRecNoPreference,
                emailPreference,
                passwordPreference,
                savePasswordPreference,
                autoLoginPreference,
                accessTokenPreference,
                tokenTypePreference,
                expiresPreference,
                profilePreference,
                gson
        );
    }

    /**
     * Opens the single file that all wrappers read and write, and MODE_PRIVATE keeps it to this
     * app. Changing PublicClass.APP_Name would open a different file, so values saved under the
     * old name would no longer be found.
     */
    @Provides @Singleton public SharedPreferences preferences(Application application) {
        return application.getSharedPreferences(PublicClass.APP_Name, Context.MODE_PRIVATE);
    }

    /**
     * Each key string is the stored name of the value. Renaming one leaves the old entry in the
     * file, and the wrapper then reads a missing key.
     */
    @Provides @Named("userrecno") @Singleton StringPreference userRecNo(SharedPreferences preferences) {
        return new StringPreference(preferences, "Login.UserRecNo");
    }
    @Provides @Named("email") @Singleton StringPreference email(SharedPreferences preferences) {
        return new StringPreference(preferences, "Login.Email");
    }
    @Provides @Named("password") @Singleton StringPreference password(SharedPreferences preferences) {
        return new StringPreference(preferences, "Login.Password");
    }
    /**
     * The two flags use BooleanPreference on the same file, under keys separate from the
     * credential strings above.
     */
    @Provides @Named("savePassword") @Singleton BooleanPreference savePassword(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "Login.SavePassword");
    }
    @Provides @Named("autoLogin") @Singleton BooleanPreference autoLogin(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "Login.AutoLogin");
    }


    /**
     * The token values use the same "Login." prefix as the credentials, so all login state stays
     * together in one file.
     */
    @Provides @Named("accessToken") @Singleton StringPreference accessToken(SharedPreferences preferences) {
        return new StringPreference(preferences, "Login.AccessToken");
    }
    @Provides @Named("tokenType") @Singleton StringPreference tokenType(SharedPreferences preferences) {
        return new StringPreference(preferences, "Login.TokenType");
    }
    /**
     * This is the one long-valued entry and the only LongPreference the dataStore method receives.
     */
    @Provides @Named("expires") @Singleton LongPreference expires(SharedPreferences preferences) {
        return new LongPreference(preferences, "Login.Expires");
    }
    @Provides @Named("profile") @Singleton StringPreference profile(SharedPreferences preferences) {
        return new StringPreference(preferences, "Login.Profile");
    }

}
