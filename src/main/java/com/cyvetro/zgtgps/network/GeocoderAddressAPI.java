/*
 * Retrofit service with one blocking GET. Its five arguments are all sent as query parameters, and
 * the reply is parsed into an address-info response.
 */
package com.cyvetro.zgtgps.network;

import com.cyvetro.zgtgps.models.geocoderaddress.BaiduAddressInfo;

import retrofit.http.GET;
import retrofit.http.Query;

public interface GeocoderAddressAPI {
    @GET("/geocoder/v2/")
    BaiduAddressInfo.Response sync_getcaraddressinfo(@Query("ak") String ak, @Query("location") String location, @Query("output") String output, @Query("coordtype") String coordtype, @Query("pois")int pois);
}
