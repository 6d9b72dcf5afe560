/*
 * Checked Exception with no members, so callers must catch or declare it.
 */
package com.selvavia.httpclientandroidlib.impl.cookie;

public class DateParseException extends Exception {
}
