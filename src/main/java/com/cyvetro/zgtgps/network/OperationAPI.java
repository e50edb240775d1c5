/*
 * Retrofit service for car data and account operations. Methods taking a Callback return at once
 * and report through it, while those returning a response block the calling thread; two endpoints
 * are declared in both forms.
 */
package com.cyvetro.zgtgps.network;

import com.cyvetro.zgtgps.models.account.UpdatePassword;
import com.cyvetro.zgtgps.models.geocoderaddress.CommonAddressInfo;
import com.cyvetro.zgtgps.models.profile.GetActiveCarGpsInfo;
import com.cyvetro.zgtgps.models.profile.GetCarGpsLog;
import com.cyvetro.zgtgps.models.profile.GetCarList;
import com.cyvetro.zgtgps.models.profile.OperationActiveCarList;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface OperationAPI {

    @POST("/getcarlist")
    void getcarlist(@Body GetCarList body, Callback<GetCarList.Response> cb);

    @GET("/getactivecargpsinfo")
    void getactivecargpsinfo(Callback<GetActiveCarGpsInfo.Response> cb);

    @POST("/operationactivecarlist")
    void operationactivecarlist(@Body OperationActiveCarList body, Callback<OperationActiveCarList.Response> cb);

    @POST("/updatepassword")
    void updatepassword(@Body UpdatePassword body, Callback<UpdatePassword.Response> cb);


    /**
     * The four strings fill the path segments in the order shown, each URL-encoded by Retrofit.
     */
    @GET("/getcargpslogbyutc/{carid}/{flag}/{starttime}/{endtime}")
    GetCarGpsLog.Response sync_getcargpslogbyutc(@Path("carid") String carid, @Path("flag") String flag,@Path("starttime") String starttime, @Path("endtime") String endtime);

    /**
     * Blocking twin of getactivecargpsinfo that returns the reply directly.
     */
    @GET("/getactivecargpsinfo")
    GetActiveCarGpsInfo.Response sync_getactivecargpsinfo();

    @POST("/operationactivecarlist")
    OperationActiveCarList.Response sync_operationactivecarlist(@Body OperationActiveCarList body);


    /**
     * Blocks like the sync_ methods even though it lacks that prefix.
     */
    @POST("/getaddress")
    CommonAddressInfo.Response getcommonaddress(@Body CommonAddressInfo body);
}
