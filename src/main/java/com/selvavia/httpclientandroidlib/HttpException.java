package com.selvavia.httpclientandroidlib;

/**
 * An HTTP protocol violation.
 */
public class HttpException extends Exception {
}
