/*
 * Unchecked IllegalStateException subtype that declares no members of its own.
 */
package com.selvavia.httpclientandroidlib.impl.conn;

public class ConnectionShutdownException extends IllegalStateException {
}
