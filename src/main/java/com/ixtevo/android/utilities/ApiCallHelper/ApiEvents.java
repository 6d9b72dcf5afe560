/*
 * Declares the pair of callbacks that report a request's result or failure.
 */
package com.ixtevo.android.utilities.ApiCallHelper;

public abstract class ApiEvents<T> {
    public abstract void onSuccess(final T result);
    public abstract void onError(String errorText, Exception exception);
}
