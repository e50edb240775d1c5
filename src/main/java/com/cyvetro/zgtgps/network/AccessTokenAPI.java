/*
 * Retrofit service for the authentication endpoints, each posting a request body; two deliver
 * their reply to a callback asynchronously.
 */
package com.cyvetro.zgtgps.network;

import com.cyvetro.zgtgps.models.account.Auth;
import com.cyvetro.zgtgps.models.profile.CheckVersion;
import com.cyvetro.zgtgps.models.profile.PushPositionData;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface AccessTokenAPI {

    @POST("/auth/login")
    void auth(@Body Auth auth, Callback<Auth.Response> cb);


    @POST("/auth/checkversion")
    void checkversion(@Body CheckVersion checkVersion, Callback<CheckVersion.Response> cb);


    /**
     * Has no callback, so it blocks the calling thread until the reply arrives.
     */
    @POST("/auth/pushpositiondata")
    PushPositionData.Response pushpositiondata(@Body PushPositionData pushpositiondata);

}
