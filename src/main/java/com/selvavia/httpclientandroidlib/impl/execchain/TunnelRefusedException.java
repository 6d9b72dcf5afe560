/*
 * HttpException subtype with no members, so catching HttpException also catches it.
 */
package com.selvavia.httpclientandroidlib.impl.execchain;

import com.selvavia.httpclientandroidlib.HttpException;

public class TunnelRefusedException extends HttpException {
}
