package com.selvavia.httpclientandroidlib.entity.mime;

import com.selvavia.httpclientandroidlib.Header;
import com.selvavia.httpclientandroidlib.message.BasicHeader;

/**
 * A built multipart form with its Content-Type header (b) and length in bytes (-1 if unknown).
 */
public class MultipartFormEntity {
    public final AbstractMultipartForm a;
    public final Header b;
    public final long contentLength;

    public MultipartFormEntity(AbstractMultipartForm form, String contentType, long contentLength) {
        this.a = form;
        this.b = new BasicHeader("Content-Type", contentType);
        this.contentLength = contentLength;
    }
}
