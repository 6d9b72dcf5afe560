/*
 * InterruptedIOException subtype, so any IOException handler also catches it.
 */
package com.selvavia.httpclientandroidlib.impl.execchain;

import java.io.InterruptedIOException;

public class RequestAbortedException extends InterruptedIOException {
}
