/*
 * Holds a file, its content type and a nullable filename. The constructor rejects a null content
 * type first and then a null file.
 */
package com.selvavia.httpclientandroidlib.entity.mime.content;

import com.selvavia.httpclientandroidlib.util.Args;

import com.selvavia.httpclientandroidlib.entity.ContentType;

import java.io.File;

public class FileBody implements ContentBody {
    public final ContentType contentType;
    public final String filename;

    public FileBody(File file, ContentType ct, String filename) {
        Args.notNull(ct, "Content type");
        this.contentType = ct;
        Args.notNull(file, "File");
        this.file = file;
        this.filename = filename;
    }

    public final File file;
}
