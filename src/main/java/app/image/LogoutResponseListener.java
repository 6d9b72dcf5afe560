/*
 * Shared stateless listener for the logout request; the server's reply is only logged under the
 * ServerCallHelper tag and no caller is notified.
 */
package app.image;

import app.util.CommonHelper;

import com.android.volley.Response;

public final class LogoutResponseListener implements Response.Listener<String> {
    public static final LogoutResponseListener INSTANCE;

    static {
        LogoutResponseListener logoutResponseListener = new LogoutResponseListener();
        INSTANCE = logoutResponseListener;
    }

    @Override
    public final void onResponse(String response) {
        CommonHelper.logConcatTwoStrings("sendLogoutInfo @", response, "ServerCallHelper");
    }
}
