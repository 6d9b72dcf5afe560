/*
 * Deprecated HttpException subtype with no members, and any use of it draws deprecation warnings.
 */
package com.selvavia.httpclientandroidlib.impl.client;

import com.selvavia.httpclientandroidlib.HttpException;

@Deprecated
public class TunnelRefusedException extends HttpException {
}
