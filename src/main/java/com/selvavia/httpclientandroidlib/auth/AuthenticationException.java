package com.selvavia.httpclientandroidlib.auth;

import com.selvavia.httpclientandroidlib.HttpException;

/**
 * Authentication with the server could not be completed.
 */
public class AuthenticationException extends HttpException {
}
