/*
 * Wraps a payload with an integer status, a message and a response code. The static factories fix
 * the status: loading gives 0, fromResponse 1, error 3 and success 4, with success always using
 * code 0 and a null message.
 */
package com.ixtevo.android.utilities.volley;

import com.ixtevo.android.models.common.Common;

/**
 * A generic class that holds a value with its loading status.
 */
public class Resource<T> {

    public final String message;
    public final T data;
    /**
     * Unlike message and data, status and responseCode are not final and can be changed after
     * construction.
     */
    public int status;
    public int responseCode;

    public Resource(int status, String message, T data, int responseCode) {
        this.message = message;
        this.data = data;
        this.status = status;
        this.responseCode = responseCode;
    }

    public static <T> Resource<T> error(int responseCode, String msg) {
        return new Resource<>(3, msg, null, responseCode);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(4, null, data, 0);
    }

    public static <T> Resource<T> fromResponse(T data){
        int responseCode = 0;
        String message=null;
        // Only a Common payload supplies a code and a message. Any other type, or null, keeps code
        // 0 and a null message.
        if(data instanceof Common){
            responseCode = ((Common)data).getResponseCode();
            message = ((Common)data).getMessage();
        }

        return new Resource<>(1, message, data, responseCode);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(0, null, data, 0);
    }

    public boolean isLoading(){
        // Tests for 0, the status that loading() sets.
        return status == 0;
    }

    // Status 0 is what LiveResponse posts for a successful reply.
    public boolean isSuccess(){
        return status == 0;
    }

    /**
     * Copies the status, message and code from another Resource while taking new data, which may
     * be of a different type.
     */
    public Resource(Resource<?> resource, T data) {
        this.message = resource.message;
        this.status = resource.status;
        this.responseCode = resource.responseCode;
        this.data = data;
    }

}
