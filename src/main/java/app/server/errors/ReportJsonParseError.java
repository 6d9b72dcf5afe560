/*
 * Runnable that reports a Gson syntax failure to the request's callback with a fixed message and
 * the original exception; ParseResponseTask posts it to ApiRequest.mainHandler when parsing a body
 * fails.
 */
package app.server.errors;

import com.ixtevo.android.utilities.ApiCallHelper.ApiRequest;
import com.google.gson.JsonSyntaxException;

public final class ReportJsonParseError implements Runnable {
    public final ApiRequest request;
    public final JsonSyntaxException exception;

    public ReportJsonParseError(ApiRequest request, JsonSyntaxException jsonSyntaxException) {
        this.request = request;
        this.exception = jsonSyntaxException;
    }

    @Override
    public final void run() {
        this.request.requestParam.callback.onError("JSON syntax error found.", this.exception);
    }
}
