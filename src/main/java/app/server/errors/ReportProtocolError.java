/*
 * Runnable that reports a ProtocolException for a request to its callback's onError with the fixed
 * message "Protocol error found." and the exception itself.
 */
package app.server.errors;

import com.ixtevo.android.utilities.ApiCallHelper.ApiRequest;

import java.net.ProtocolException;

public final class ReportProtocolError implements Runnable {
    public final ApiRequest request;
    public final ProtocolException exception;

    public ReportProtocolError(ApiRequest request, ProtocolException protocolException) {
        this.request = request;
        this.exception = protocolException;
    }

    @Override
    public final void run() {
        this.request.requestParam.callback.onError("Protocol error found.", this.exception);
    }
}
