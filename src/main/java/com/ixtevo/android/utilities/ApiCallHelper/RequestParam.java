/*
 * Holds one request's settings: label, url, body with its class, expected response class and the
 * callback to notify.
 */
package com.ixtevo.android.utilities.ApiCallHelper;

public class RequestParam<T, S> {
    public String label;
    public T body;
    public String url;
    public Class<T> bodyClass;
    public Class<S> responseClass;
    public ApiEvents<S> callback;

    public RequestParam(String label) {
        this.label = label;
    }
}
