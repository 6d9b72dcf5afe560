package com.selvavia.httpclientandroidlib.entity.mime;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Browser-style form: part headers in the given charset, ISO-8859-1 when none is given.
 */
public class HttpBrowserCompatibleMultipart extends AbstractMultipartForm {
    public HttpBrowserCompatibleMultipart(String subType, Charset charset, String boundary, List<FormBodyPart> parts) {
        super(charset != null ? charset : StandardCharsets.ISO_8859_1, boundary, parts);
    }
}
