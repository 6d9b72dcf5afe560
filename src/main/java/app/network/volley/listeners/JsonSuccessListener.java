/*
 * String callback for the achievements count request: it logs the raw reply, parses it with the
 * project's Gson setup, and reports 0 for a parsed successful reply and 1 otherwise.
 */
package app.network.volley.listeners;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListenerWithJson;
import com.ixtevo.android.models.common.Achievements;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;

/**
 * Parses an achievements-count reply into Achievements. It passes code 0 or 1, the parsed object
 * and the raw response text to the listener.
 */
public final class JsonSuccessListener implements Response.Listener<String> {
    public final ResponseListenerWithJson listener;

    public JsonSuccessListener(ResponseListenerWithJson listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", " getAchievementCount response " + response);
        // The reply is parsed as Achievements but held as Common, so only isSuccess is read here;
        // the listener gets the object as parsed.
        Common resultObj = new CustomGsonBuilder().createGson(989).fromJson(response, Achievements.class);

        // Code 1 also covers a null parse result, so the listener may receive a null object
        // alongside the text.
        if (resultObj != null && resultObj.isSuccess()) {
            listener.onResponseWithJson(0, resultObj, response);
        } else {
            listener.onResponseWithJson(1, resultObj, response);
        }
    }
}
