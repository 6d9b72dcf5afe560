/*
 * Writes a multipart/form-data body part by part. Each part gets a boundary line,
 * Content-Disposition and Content-Type headers encoded in headerCharset, a blank line, the file's
 * bytes and a CRLF. A closing boundary ends the body. With writeContent false the same framing is
 * written without the file bytes.
 */
package com.selvavia.httpclientandroidlib.entity.mime;

import com.selvavia.httpclientandroidlib.entity.mime.content.FileBody;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;

/**
 * A multipart/form-data body. Subclasses choose the charset of the part headers.
 */
public abstract class AbstractMultipartForm {
    private static final byte[] CRLF = {'\r', '\n'};

    public final Charset headerCharset;
    public final String boundary;
    public final List<FormBodyPart> parts;

    protected AbstractMultipartForm(Charset headerCharset, String boundary, List<FormBodyPart> parts) {
        this.headerCharset = headerCharset;
        this.boundary = boundary;
        this.parts = parts;
    }

    /** The parts, in order. */
    public List<FormBodyPart> getParts() {
        return parts;
    }

    /**
     * Writes the form. With writeContent false the part contents are left out, which gives the
     * size of everything but the contents.
     */
    public void writeTo(OutputStream out, boolean writeContent) throws IOException {
        for (FormBodyPart part : parts) {
            write(out, "--" + boundary);
            out.write(CRLF);
            // Each part must carry a FileBody, since its file, filename and content type are read
            // here.
            FileBody body = (FileBody) part.body;
            write(out, "Content-Disposition: form-data; name=\"" + part.name + "\""
                    + (body.filename != null ? "; filename=\"" + body.filename + "\"" : ""));
            out.write(CRLF);
            write(out, "Content-Type: " + body.contentType);
            out.write(CRLF);
            out.write(CRLF);
            if (writeContent) {
                // The file is copied in 8 KB chunks, and try-with-resources closes it even when a
                // write throws.
                try (InputStream in = new FileInputStream(body.file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            out.write(CRLF);
        }
        // The closing delimiter adds "--" after the boundary; e.g. boundary "xyz" ends the body
        // with "--xyz--" and a CRLF.
        write(out, "--" + boundary + "--");
        out.write(CRLF);
    }

    private void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(headerCharset));
    }
}
