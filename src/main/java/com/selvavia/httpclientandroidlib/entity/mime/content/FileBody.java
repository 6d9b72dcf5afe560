package com.selvavia.httpclientandroidlib.entity.mime.content;

import com.selvavia.httpclientandroidlib.util.Args;

import com.selvavia.httpclientandroidlib.entity.ContentType;

import java.io.File;

/**
 * Pairs a file with its content type and a file name; every field is final.
 */
public class FileBody implements ContentBody {
    public final ContentType a;
    public final String c;

    public FileBody(File file, ContentType ct, String filename) {
        Args.notNull(ct, "Content type");
        this.a = ct;
        Args.notNull(file, "File");
        this.b = file;
        this.c = filename;
    }

    public final File b;
}
