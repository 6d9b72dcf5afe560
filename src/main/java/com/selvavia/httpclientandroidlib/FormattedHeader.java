package com.selvavia.httpclientandroidlib;

import com.selvavia.httpclientandroidlib.util.CharArrayBuffer;

/**
 * A header that keeps its own formatted text.
 */
public interface FormattedHeader extends Header {
    /** The formatted "name: value" text. */
    CharArrayBuffer getBuffer();
}
