/*
 * Delivers a raw response body to the request's callback, either as the String itself or as an
 * object Gson builds from it for the requested response class. A JSON syntax failure is logged
 * with the body and reported through ReportJsonParseError posted to ApiRequest.mainHandler, while
 * successful results are delivered on the thread that runs this task.
 */
package app.server.errors;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.ApiCallHelper.ApiRequest;
import com.ixtevo.android.utilities.ApiCallHelper.RequestParam;
import com.google.gson.JsonSyntaxException;

public final class ParseResponseTask implements Runnable {
    public final ApiRequest request;
    public final String body;

    public ParseResponseTask(ApiRequest request, String body) {
        this.request = request;
        this.body = body;
    }

    @Override
    public final void run() {
        ApiRequest request = this.request;
        String body = this.body;
        try {
            // String responses are passed through without parsing
            if (request.requestParam.responseClass.equals(String.class)) {
                request.requestParam.callback.onSuccess(body);
                return;
            }
            RequestParam requestParam = request.requestParam;
            requestParam.callback.onSuccess(request.gson.fromJson(body, requestParam.responseClass));
        } catch (JsonSyntaxException e) {
            BaseFragmentDagger_MembersInjector.logWarn("ApiRequest", "" + body);
            ApiRequest.mainHandler.post(new ReportJsonParseError(request, e));
        }
    }
}
