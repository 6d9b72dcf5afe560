package com.selvavia.httpclientandroidlib.entity.mime;

import com.selvavia.httpclientandroidlib.entity.mime.content.ContentBody;
import com.selvavia.httpclientandroidlib.util.Args;

/**
 * One named part of a multipart form; body is its content.
 */
public class FormBodyPart {
    public final String name;
    public final ContentBody body;

    public FormBodyPart(String name, ContentBody body) {
        this.name = Args.notNull(name, "Name");
        this.body = Args.notNull(body, "Content body");
    }
}
