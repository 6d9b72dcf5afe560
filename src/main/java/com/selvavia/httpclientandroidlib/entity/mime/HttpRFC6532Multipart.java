/*
 * Builds a multipart form whose part headers are always encoded in UTF-8; the subType and charset
 * passed in are not used.
 */
package com.selvavia.httpclientandroidlib.entity.mime;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * RFC 6532 form: part headers in UTF-8.
 */
public class HttpRFC6532Multipart extends AbstractMultipartForm {
    public HttpRFC6532Multipart(String subType, Charset charset, String boundary, List<FormBodyPart> parts) {
        super(StandardCharsets.UTF_8, boundary, parts);
    }
}
