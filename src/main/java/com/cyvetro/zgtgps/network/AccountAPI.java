/*
 * Retrofit service with a single logout call whose reply carries no body.
 */
package com.cyvetro.zgtgps.network;

import retrofit.Callback;
import retrofit.http.GET;

public interface AccountAPI {
    @GET("/auth/logout")
    void logout(Callback<Void> cb);
}
