package com.selvavia.httpclientandroidlib.entity.mime;

import java.util.List;

/**
 * Collects the parts of a multipart form. b is the mode: 1 strict, 2 browser compatible,
 * 3 RFC 6532 (0 means strict).
 */
public class MultipartEntityBuilder {
    /** Characters a boundary is drawn from. */
    public static final char[] a = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    public int b;
    public List<FormBodyPart> c;
}
