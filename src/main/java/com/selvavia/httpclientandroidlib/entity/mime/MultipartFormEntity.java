package com.selvavia.httpclientandroidlib.entity.mime;

import com.selvavia.httpclientandroidlib.Header;
import com.selvavia.httpclientandroidlib.message.BasicHeader;

/**
 * A built multipart form with its Content-Type header and length in bytes (-1 if unknown).
 */
public class MultipartFormEntity {
    public final AbstractMultipartForm form;
    public final Header contentTypeHeader;
    public final long contentLength;

    public MultipartFormEntity(AbstractMultipartForm form, String contentType, long contentLength) {
        this.form = form;
        this.contentTypeHeader = new BasicHeader("Content-Type", contentType);
        this.contentLength = contentLength;
    }
}
