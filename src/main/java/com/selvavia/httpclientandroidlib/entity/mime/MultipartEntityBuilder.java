package com.selvavia.httpclientandroidlib.entity.mime;

import java.util.List;

/**
 * Collects the parts of a multipart form. The mode is 1 strict, 2 browser compatible,
 * 3 RFC 6532 (0 means strict).
 */
public class MultipartEntityBuilder {
    /** Characters a boundary is drawn from. */
    public static final char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public int mode;
    public List<FormBodyPart> parts;
}
