/*
 * Lists the network API interfaces, the Executor and the Gson that an extending component exposes
 * through argument-free getters, so dependent components can inject them.
 */
package com.cyvetro.zgtgps.modules.baselib;

import com.cyvetro.zgtgps.network.AccessTokenAPI;
import com.cyvetro.zgtgps.network.AccountAPI;
import com.cyvetro.zgtgps.network.GeocoderAddressAPI;
import com.cyvetro.zgtgps.network.OperationAPI;
import com.google.gson.Gson;

import java.util.concurrent.Executor;

public interface ApiComponent {
	// 现在只要用到的API 如果有增加 在此添加
	AccessTokenAPI accessToken();
	AccountAPI account();
    OperationAPI operation();
    GeocoderAddressAPI geocoderaddress();
    Executor executor();
    Gson gson();
}
