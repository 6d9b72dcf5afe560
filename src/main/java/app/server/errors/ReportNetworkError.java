/*
 * Runnable that passes an IOException from a request to its callback's onError with a fixed
 * network-error message; it holds no state other than the request and the exception.
 */
package app.server.errors;

import com.ixtevo.android.utilities.ApiCallHelper.ApiRequest;

import java.io.IOException;

public final class ReportNetworkError implements Runnable {
    public final ApiRequest request;
    public final IOException exception;

    public ReportNetworkError(ApiRequest request, IOException exception) {
        this.request = request;
        this.exception = exception;
    }

    @Override
    public final void run() {
        this.request.requestParam.callback.onError("Network error is found", this.exception);
    }
}
