/*
 * Unchecked RuntimeException with no members, so throwing it needs no throws clause.
 */
package com.selvavia.httpclientandroidlib.impl.auth;

public class UnsupportedDigestAlgorithmException extends RuntimeException {
}
