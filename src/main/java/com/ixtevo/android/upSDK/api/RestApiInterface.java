package com.ixtevo.android.upSDK.api;

import com.ixtevo.android.upSDK.api.response.OauthAccessTokenResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * UP API calls the app makes.
 */
public interface RestApiInterface {
    /**
     * The user's move (step) summaries, one item a day, filtered by queryFilter (start_time in
     * seconds), for the member whose "Bearer" token the authorization carries.
     */
    @GET("nudge/api/{version}/users/@me/moves")
    Call<Object> getMoveEventsList(@Header("Authorization") String authorization, @Path("version") String version, @QueryMap Map<String, Integer> queryFilter);

    /**
     * Trades the code the sign-in page gave (client_id, grant_type "authorization_code", code) for
     * the member's access token.
     */
    @GET("auth/oauth2/token")
    Call<OauthAccessTokenResponse> getAccessToken(@QueryMap Map<String, String> tokenRequest);
}
