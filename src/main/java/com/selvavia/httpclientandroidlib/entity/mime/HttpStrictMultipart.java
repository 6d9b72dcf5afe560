/*
 * Builds a multipart form whose part headers are always US-ASCII; unlike the browser-compatible
 * form, the subType and charset passed in are not used.
 */
package com.selvavia.httpclientandroidlib.entity.mime;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Strict RFC 7578 form: part headers in US-ASCII.
 */
public class HttpStrictMultipart extends AbstractMultipartForm {
    public HttpStrictMultipart(String subType, Charset charset, String boundary, List<FormBodyPart> parts) {
        super(StandardCharsets.US_ASCII, boundary, parts);
    }
}
