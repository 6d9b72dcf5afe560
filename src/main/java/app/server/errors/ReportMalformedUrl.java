/*
 * Runnable that reports a MalformedURLException to the request's callback, with the request's URL
 * appended to the fixed "Url is malformed. " text so the address appears in the error message.
 */
package app.server.errors;

import com.ixtevo.android.utilities.ApiCallHelper.ApiRequest;

import java.net.MalformedURLException;

public final class ReportMalformedUrl implements Runnable {
    public final ApiRequest request;
    public final MalformedURLException exception;

    public ReportMalformedUrl(ApiRequest request, MalformedURLException malformedURLException) {
        this.request = request;
        this.exception = malformedURLException;
    }

    @Override
    public final void run() {
        this.request.requestParam.callback.onError("Url is malformed. " + this.request.requestParam.url, this.exception);
    }
}
