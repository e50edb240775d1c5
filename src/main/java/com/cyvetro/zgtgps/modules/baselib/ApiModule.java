/*
 * Builds the app's HTTP stack for injection: one Gson, converter, log and log level feed three
 * Retrofit adapters, and each API interface is created from one of them. The auth and regular
 * adapters use Constants.serverurl, and the address adapter uses a fixed map host. All three send
 * through the same regular OkHttpClient, whose interceptor resets the Authorization header as each
 * request goes out. Only the regular adapter runs its calls on AuthorizeExecutor, which wraps the
 * thread pool and TokenRefresher. TokenRefresher needs AccessTokenAPI, so that API is built on the
 * auth adapter; if it came from the regular adapter, the bindings would form a cycle.
 */
package com.cyvetro.zgtgps.modules.baselib;

import android.util.Log;

import com.cyvetro.zgtgps.models.ResultStatus;
import com.cyvetro.zgtgps.models.profile.CarOperationType;
import com.cyvetro.zgtgps.network.AccessTokenAPI;
import com.cyvetro.zgtgps.network.AccountAPI;
import com.cyvetro.zgtgps.network.AuthorizeExecutor;
import com.cyvetro.zgtgps.network.GeocoderAddressAPI;
import com.cyvetro.zgtgps.network.OperationAPI;
import com.cyvetro.zgtgps.network.TokenRefresher;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.task.BackgroundExecutor;
import com.cyvetro.zgtgps.task.BackgroundExecutorService;
import com.cyvetro.zgtgps.utils.Constants;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.android.MainThreadExecutor;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

@Module
public class ApiModule {
	/**
	 * The auth interceptor adds no Authorization header, so the OkHttp interceptor passes token
	 * requests through unchanged.
	 */
	@Provides
	@Singleton
	AccessTokenAPI accessToken(@Named("auth") RestAdapter adapter) {
		return adapter.create(AccessTokenAPI.class);
	}
	
	/**
	 * AccountAPI and OperationAPI share the single regular adapter, so their calls run on
	 * AuthorizeExecutor and their callbacks arrive on the main thread.
	 */
	@Provides
	@Singleton
	AccountAPI account(@Named("regular") RestAdapter adapter) {
		return adapter.create(AccountAPI.class);
	}

    @Provides
    @Singleton
    OperationAPI operation(@Named("regular") RestAdapter adapter) {
        return adapter.create(OperationAPI.class);
    }

    /**
     * The address adapter sets no request interceptor, so geocoder calls carry neither the API id
     * header nor Authorization.
     */
    @Provides
    @Singleton
    GeocoderAddressAPI geocoderaddress(@Named("address") RestAdapter adapter) {
        return adapter.create(GeocoderAddressAPI.class);
    }

    /**
     * There is no setExecutors call here, so this adapter uses Retrofit's default executors
     * instead of AuthorizeExecutor.
     */
    @Provides
    @Named("auth")
    @Singleton
    RestAdapter authAdapter(@Named("regular") Client client,
                            Converter converter,
                            RestAdapter.Log log,
                            @Named("auth") RequestInterceptor requestInterceptor,
                            RestAdapter.LogLevel level) {
        return new RestAdapter.Builder()
                .setEndpoint(Constants.serverurl)
                .setClient(client)
                .setConverter(converter)
                .setLog(log)
                .setLogLevel(level)
                .setRequestInterceptor(requestInterceptor)
                .build();
    }

	@Provides
	@Named("regular")
	@Singleton
	RestAdapter regularAdapter(@Named("regular") Client client,
                               Converter converter,
                               RestAdapter.Log log,
                               RestAdapter.LogLevel level,
                               @Named("regular") RequestInterceptor interceptor,
                               Executor executor) {
		// setExecutors takes the HTTP executor first and the callback executor second, so requests
		// run on AuthorizeExecutor and callbacks run on the Android main thread.
		return new RestAdapter.Builder()
                .setEndpoint(Constants.serverurl)
                .setClient(client)
                .setConverter(converter)
                .setLog(log)
			    .setLogLevel(level)
                .setRequestInterceptor(interceptor)
			    .setExecutors(executor, new MainThreadExecutor())
                .build();
	}

    @Provides
    @Named("address")
    @Singleton
    RestAdapter addressAdapter(@Named("address") Client client,
                               Converter converter,
                               RestAdapter.Log log,
                               RestAdapter.LogLevel level) {
        // Its client wraps the same regular OkHttpClient, so the 300-second timeouts and the
        // header interceptor apply to geocoder calls too.
        return new RestAdapter.Builder()
                .setEndpoint("http://api.map.baidu.com")
                .setClient(client)
                .setConverter(converter)
                .setLog(log)
                .setLogLevel(level)
                .build();
    }

	@Provides
	@Named("regular")
	@Singleton
	Client regularclient(@Named("regular") OkHttpClient client) {
		return new OkClient(client);
	}

    /**
     * This is a second OkClient over the same OkHttpClient instance: only the Retrofit wrapper is
     * separate, and the connection pool and interceptors are shared.
     */
    @Provides
    @Named("address")
    @Singleton
    Client addressclient(@Named("regular") OkHttpClient client) {
        return new OkClient(client);
    }

	@Provides
	@Named("regular")
	@Singleton
	OkHttpClient okClient(final DataStore dataStore) {
		OkHttpClient client = new OkHttpClient();
		// Connect, read and write each wait up to 300 seconds, which is five minutes, before
		// OkHttp fails the call with a timeout.
		client.setConnectTimeout(300, TimeUnit.SECONDS);
		client.setReadTimeout(300, TimeUnit.SECONDS);
		client.setWriteTimeout(300, TimeUnit.SECONDS);
		// A regular call's token is set again as it is sent, after AuthorizeExecutor may have
		// refreshed it. Calls without an Authorization header (auth, geocoder) go as they are.
		client.interceptors().add(new Interceptor() {
			@Override
			public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
				Request request = chain.request();
				if (request.header(PublicClass.APP_Header_Authorization) != null) {
					// String.valueOf turns a null token into the text "null" instead of throwing,
					// so the header is still sent.
					request = request.newBuilder().header(PublicClass.APP_Header_Authorization, String.valueOf(dataStore.getAccessToken())).build();
				}
				return chain.proceed(request);
			}
		});
		return client;
	}

	@Provides
	@Singleton
	Converter converter(Gson gson) {
		return new GsonConverter(gson);
	}

	@Provides
	@Singleton
	Gson gson() {
		// Dates are parsed and written with a literal T between date and time and with no zone or
		// fraction part. Fields of type ResultStatus or CarOperationType go through their own
		// Serializer.
		return new GsonBuilder()
		    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
		    .registerTypeAdapter(ResultStatus.class, new ResultStatus.Serializer())
		    .registerTypeAdapter(CarOperationType.class, new CarOperationType.Serializer())
		    .create();
	}

	@Provides
	@Singleton
	RestAdapter.Log log() {
		return new RestAdapter.Log() {
			@Override
			public void log(String message) {
				Log.d("ApiModule", message);
			}
		};
	}

	@Provides
	@Singleton
	RestAdapter.LogLevel logLevel() {
		// BASIC logs only the method, URL and status of each request to logcat under the ApiModule
		// tag, so no token or password reaches the log.
		return RestAdapter.LogLevel.BASIC;
	}

	@Provides
	@Named("regular")
	@Singleton
	RequestInterceptor regularInterceptor(final DataStore dataStore) {
		return new RequestInterceptor() {
			@Override
			public void intercept(RequestFacade request) {
				request.addHeader("Content-Type", "application/json");
				// Retrofit calls this on the caller's thread, before AuthorizeExecutor runs, so the
				// regular OkHttpClient sets the token again as the request is sent. A null token
				// is sent as the text "null".
				request.addHeader(PublicClass.APP_Header_Authorization, String.valueOf(dataStore.getAccessToken()));
				request.addHeader(PublicClass.APP_Header_ApiId, "YOUR_API_ID");
			}
		};
	}

	@Provides
	@Named("auth")
	@Singleton
	RequestInterceptor authInterceptor(final DataStore dataStore) {
		// It differs from the regular interceptor only by leaving out the Authorization header,
		// which is why the OkHttp interceptor skips these requests.
		return new RequestInterceptor() {
			@Override
			public void intercept(RequestFacade request) {
				request.addHeader("Content-Type", "application/json");
				request.addHeader(PublicClass.APP_Header_ApiId, "YOUR_API_ID");
			}
		};
	}

	@Provides
	@Singleton
	Executor executor(final BackgroundExecutor executor, final TokenRefresher refresher) {
		// This Executor is the one the regular adapter runs calls on. It puts the background pool
		// and the token refresher together.
		return new AuthorizeExecutor(executor, refresher);
	}

	@Provides
	@Singleton
	BackgroundExecutor backgroundExecutor(final ExecutorService executor) {
		return new BackgroundExecutorService(executor);
	}

    @Provides
    @Singleton
    ExecutorService executorService() {
        // The pool has at least two threads: a one-core device gets 2 and an eight-core device
        // gets 8. The size is fixed once the pool is created.
        int cpuCount = PublicClass.getCpuNumCores();
        cpuCount = cpuCount < 2 ? 2 : cpuCount;
        return Executors.newFixedThreadPool(cpuCount);
    }

	@Provides
	@Singleton
	TokenRefresher tokenRefresher(DataStore dataStore, AccessTokenAPI tokenAPI) {
		return new TokenRefresher(dataStore, tokenAPI);
	}
}
