package com.ixtevo.android.upSDK.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This class adds headers to all API requests as an intercepter.
 * The Authorization header contains the current oauth access token of the
 * user.
 */
public class ApiHeaders implements Interceptor {
    private String accessToken;

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public void clearAccessToken() {
        accessToken = null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The token is read on every call, so setAccessToken and clearAccessToken affect all later
        // requests. A set token goes on a request that carries no Authorization value of its own;
        // otherwise the header is left as the request has it.
        String token = accessToken;
        Request.Builder requestBuilder = originalRequest.newBuilder()
                .addHeader("Accept","application/json");
        if (token != null && originalRequest.header("Authorization") == null) {
            requestBuilder.header("Authorization", "Bearer " + token);
        }
        return chain.proceed(requestBuilder.build());
    }
}
