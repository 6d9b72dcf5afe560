package com.selvavia.httpclientandroidlib;

/**
 * A name with an optional value, such as a form field or header parameter.
 */
public interface NameValuePair {
    String getName();

    String getValue();
}
