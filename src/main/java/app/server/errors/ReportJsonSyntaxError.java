/*
 * Runnable that hands a JsonSyntaxException to the request's callback through onError with the
 * fixed text "JSON syntax error found.", the same message ReportJsonParseError sends.
 */
package app.server.errors;

import com.ixtevo.android.utilities.ApiCallHelper.ApiRequest;
import com.google.gson.JsonSyntaxException;

public final class ReportJsonSyntaxError implements Runnable {
    public final ApiRequest request;
    public final JsonSyntaxException exception;

    public ReportJsonSyntaxError(ApiRequest request, JsonSyntaxException jsonSyntaxException) {
        this.request = request;
        this.exception = jsonSyntaxException;
    }

    @Override
    public final void run() {
        this.request.requestParam.callback.onError("JSON syntax error found.", this.exception);
    }
}
