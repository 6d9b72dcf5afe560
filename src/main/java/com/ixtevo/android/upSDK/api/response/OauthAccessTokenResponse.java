package com.ixtevo.android.upSDK.api.response;

public class OauthAccessTokenResponse {
    /**
     * The access token to include in the Authorization Header for all requests to the platform.
     */
    public String access_token;

    /**
     * The token type.
     */
    public String token_type;

    /**
     * Number of seconds for which the access_token will be valid.
     */
    public int expires_in;

    /**
     * Refresh token to replace the access token upon expiration.
     */
    public String refresh_token;
}
