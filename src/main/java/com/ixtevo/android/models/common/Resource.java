/*
 * Wraps a value with a status code and an optional message: success uses 1, loading 2 and error 3,
 * and only error sets a message.
 */
package com.ixtevo.android.models.common;

@Deprecated
public class Resource<T> {

    public final int status;
    public final String message;
    public final T data;
    public Resource(int status, T data, String message) {
        this.status = status;
        this.message = message;
        this.data = data;
    }
    public static <T> Resource<T> success(T data) {
        return new Resource<>(1, data, null);
    }
    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(3, data, msg);
    }
    public static <T> Resource<T> loading(T data) {
        return new Resource<>(2, data, null);
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Resource<?> resource = (Resource<?>) o;

        if (status != resource.status) return false;
        if (message != null ? !message.equals(resource.message) : resource.message != null)
            return false;
        return data != null ? data.equals(resource.data) : resource.data == null;
    }

    @Override
    public int hashCode() {
        int result = status;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }
}
