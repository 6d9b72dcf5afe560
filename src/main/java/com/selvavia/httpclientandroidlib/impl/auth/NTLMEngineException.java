/*
 * AuthenticationException subtype with no members, so callers can catch it apart from its parent.
 */
package com.selvavia.httpclientandroidlib.impl.auth;

import com.selvavia.httpclientandroidlib.auth.AuthenticationException;

public class NTLMEngineException extends AuthenticationException {
}
