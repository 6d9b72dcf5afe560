/*
 * A Volley string request that sends one Authorization header. getHeaders builds a fresh map on
 * each call holding only that entry, so the caller's authHeader string must be the whole header
 * value, scheme included.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class FitBitAuthorizedRequest extends StringRequest {
    public final String authHeader;
    public FitBitAuthorizedRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String authHeader) {
        super(method, url, listener, errorListener);
        this.authHeader = authHeader;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", authHeader);
        return headers;
    }
}
