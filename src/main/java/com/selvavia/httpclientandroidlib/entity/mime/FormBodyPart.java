package com.selvavia.httpclientandroidlib.entity.mime;

import com.selvavia.httpclientandroidlib.entity.mime.content.ContentBody;
import com.selvavia.httpclientandroidlib.util.Args;

/**
 * One named part of a multipart form; c is its body.
 */
public class FormBodyPart {
    public final String name;
    public final ContentBody c;

    public FormBodyPart(String name, ContentBody body) {
        this.name = Args.notNull(name, "Name");
        this.c = Args.notNull(body, "Content body");
    }
}
