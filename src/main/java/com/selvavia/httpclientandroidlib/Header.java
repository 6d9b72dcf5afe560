package com.selvavia.httpclientandroidlib;

/**
 * An HTTP header; see message.BasicHeader.
 */
public interface Header {
    String getValue();
}
