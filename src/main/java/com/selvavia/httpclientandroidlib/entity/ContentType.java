package com.selvavia.httpclientandroidlib.entity;

import java.nio.charset.Charset;

/**
 * A MIME type with an optional charset.
 */
public final class ContentType {
    /** Binary data: "application/octet-stream". */
    public static final ContentType APPLICATION_OCTET_STREAM = new ContentType("application/octet-stream", null);

    public final String mimeType;
    public final Charset charset;

    public ContentType(String mimeType, Charset charset) {
        this.mimeType = mimeType;
        this.charset = charset;
    }

    /** The header value, e.g. "text/plain; charset=UTF-8". */
    @Override
    public String toString() {
        return charset == null ? mimeType : mimeType + "; charset=" + charset.name();
    }
}
