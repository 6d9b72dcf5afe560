/*
 * Lazily creates one header interceptor and one Retrofit API client, then reuses both. The client
 * is built around getRequestInterceptor(), so headers set on that instance apply to every call
 * made through getRestApiInterface().
 */
package com.ixtevo.android.upSDK.api;

import com.ixtevo.android.models.common.Constants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One shared UP API client. Every request without an Authorization of its own carries the token
 * set on getRequestInterceptor().
 */
public class ApiManager {
    private static final String API_URL = Constants.JAWBONE_SERVER;
    private static ApiHeaders requestInterceptor;
    private static RestApiInterface restApiInterface;

    public static synchronized ApiHeaders getRequestInterceptor() {
        if (requestInterceptor == null) {
            requestInterceptor = new ApiHeaders();
        }
        return requestInterceptor;
    }

    /**
     * Both getters lock the class, so concurrent first calls build only one client; later calls
     * return the cached one.
     */
    public static synchronized RestApiInterface getRestApiInterface() {
        if (restApiInterface == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(getRequestInterceptor()).build();
            // Gson converts JSON replies into the declared response types.
            restApiInterface = new Retrofit.Builder()
                    .baseUrl(API_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RestApiInterface.class);
        }
        return restApiInterface;
    }
}
