/*
 * Logs in again with the stored email and password to renew the access token, letting any number
 * of threads wait on a single login. The isRefreshing flag, guarded by LOCK, marks a login in
 * flight. checkAndAwaitRefresh starts a login through the main looper and blocks until it ends,
 * and refresh starts one without waiting. The login callback saves the token, then always clears
 * the flag and wakes every waiter.
 */
package com.cyvetro.zgtgps.network;

import android.os.Handler;
import android.os.Looper;

import com.cyvetro.zgtgps.database.DatabaseUtils;
import com.cyvetro.zgtgps.events.SyncWebAppTokenCookieEvent;
import com.cyvetro.zgtgps.models.account.Auth;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.utils.PublicClass;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class TokenRefresher {

    private final ReentrantLock LOCK = new ReentrantLock();
    private final Condition CONDITION = LOCK.newCondition();
    /**
     * Posting RUNNABLE here sends the login from the main thread, not from the thread blocked in
     * checkAndAwaitRefresh.
     */
    private final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final Runnable RUNNABLE = new Runnable() {
        @Override
        public void run() {
            sendRefreshTokenRequest(dataStore.getEmail(), dataStore.getPassword());
        }
    };

    private final DataStore dataStore;
    private final AccessTokenAPI accessTokenAPI;

    /**
     * Set when a login starts and cleared in refreshCompleted; each write happens under LOCK.
     */
    private boolean isRefreshing;

    @Inject
    public TokenRefresher(DataStore dataStore, AccessTokenAPI accessTokenAPI) {
        this.dataStore = dataStore;
        this.accessTokenAPI = accessTokenAPI;
    }

    /**
     * Returns true at once, without locking, when no login is running and the token is authorized.
     * Otherwise it returns the authorized state after the login ends, or false if waiting throws.
     * It must not run on the main thread, because the posted login needs that thread free.
     */
    public boolean checkAndAwaitRefresh() {
        if (isRefreshing || !dataStore.isAuthorized()) {
            LOCK.lock();
            try {
                // Both conditions are checked again under the lock, since another thread may have
                // started or finished a login in the meantime.
                if (isRefreshing) {
                    while (isRefreshing) {
                        CONDITION.await();
                    }
                } else if (!dataStore.isAuthorized()) {
                    isRefreshing = true;
                    HANDLER.post(RUNNABLE);
                    while (isRefreshing) {
                        CONDITION.await();
                    }
                }
                return dataStore.isAuthorized();
            } catch (Exception e) {
                return false;
            } finally {
                LOCK.unlock();
            }
        }
        return true;
    }

    /**
     * Starts a login unless one is already running, then returns without waiting for it. The auth
     * call only sends the request, and the result arrives later in the callback.
     */
    public void refresh() {
        LOCK.lock();
        try {
            if (isRefreshing) {
                return;
            }
            isRefreshing = true;
            sendRefreshTokenRequest(dataStore.getEmail(), dataStore.getPassword());
        } finally {
            LOCK.unlock();
        }
    }

    private void sendRefreshTokenRequest(String email, String password) {
        sendRefreshTokenRequest(email, password, null);
    }

    public void sendRefreshTokenRequest(String email, String password, final Callback<Auth.Response> callback) {
        accessTokenAPI.auth(new Auth(email, password), new Callback<Auth.Response>() {
            @Override
            public void success(Auth.Response response, Response r) {
                if (response.isSuccess()) {
                    dataStore.setAccessToken(response.getAccessToken());
                    dataStore.setTokenType(response.getTokenType());
                    dataStore.setExpires(response.getExpires());
                    dataStore.setUserRecNo(response.getUserrecno());

                    PublicClass.g_carlistshowtype = response.getCarlistshowtype();


                    DatabaseUtils.instance().local_sync_UpdateSysConfig(dataStore.getEmail(), "2", null);


                    // Hand the new token to the web view cookies
                    SyncWebAppTokenCookieEvent cookieevent = new SyncWebAppTokenCookieEvent();
                    cookieevent.setAccesstoken(dataStore.getAccessToken());
                    PublicClass.baseApplication.applicationComponent().eventBus().post(cookieevent);
                }

                // Runs on success and failure alike, and before the caller's callback, so blocked
                // threads wake and re-read isAuthorized whatever the outcome.
                refreshCompleted();

                if (callback != null) {
                    callback.success(response, r);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshCompleted();

                if (callback != null) {
                    callback.failure(error);
                }
            }
        });
    }

    private void refreshCompleted() {
        LOCK.lock();
        try {
            isRefreshing = false;
            CONDITION.signalAll();
        } finally {
            LOCK.unlock();
        }
    }
}
