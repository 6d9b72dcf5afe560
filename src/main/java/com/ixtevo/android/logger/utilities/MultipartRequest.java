/*
 * Volley POST request that sends one file as a multipart/form-data body with a single UploadedFile
 * part, and turns the server's text reply into a LogApiResponse. The constructor builds the whole
 * form up front: the part, a random boundary, the form variant, the content-type header and the
 * total length, all kept in formEntity. Volley then calls getBody and getBodyContentType to send
 * it. parseNetworkResponse decodes the reply, gunzipping it when it is encoded. deliverResponse
 * parses the JSON, attaches the uploaded File and hands the result to the listener.
 */
package com.ixtevo.android.logger.utilities;

import com.selvavia.httpclientandroidlib.util.Args;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.selvavia.httpclientandroidlib.entity.ContentType;
import com.selvavia.httpclientandroidlib.entity.mime.AbstractMultipartForm;
import com.selvavia.httpclientandroidlib.entity.mime.FormBodyPart;
import com.selvavia.httpclientandroidlib.entity.mime.HttpBrowserCompatibleMultipart;
import com.selvavia.httpclientandroidlib.entity.mime.HttpRFC6532Multipart;
import com.selvavia.httpclientandroidlib.entity.mime.HttpStrictMultipart;
import com.selvavia.httpclientandroidlib.entity.mime.MultipartEntityBuilder;
import com.selvavia.httpclientandroidlib.entity.mime.MultipartFormEntity;
import com.selvavia.httpclientandroidlib.entity.mime.content.FileBody;
import com.ixtevo.android.logger.model.LogApiResponse;

import app.util.CommonHelper;


import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.zip.GZIPInputStream;

public class MultipartRequest extends Request {

    /**
     * Built once in the constructor; getBody and getBodyContentType both read it.
     */
    public MultipartFormEntity formEntity;
    public MultipartEntityBuilder entityBuilder = new MultipartEntityBuilder();

    public final Response.Listener<LogApiResponse> responseListener;

    /**
     * Kept so deliverResponse can report which local file the response belongs to.
     */
    public final File file;

    public MultipartRequest(String url, Response.Listener<LogApiResponse> responseListener, File uploadFile, Response.ErrorListener listener) {
        super(Method.POST, url, listener);

        this.responseListener = responseListener;
        this.file = uploadFile;
        // Mode 2 becomes ordinal 1 below, so this request uses the browser-compatible form.
        entityBuilder.mode = 2;
        ContentType contentType = ContentType.APPLICATION_OCTET_STREAM;
        // The part is sent as application/octet-stream, with the file's own name as its filename.
        FileBody fBody = new FileBody(uploadFile, contentType, uploadFile.getName());

        // Add the file as the "UploadedFile" form part
        Args.notNull("UploadedFile", "Name");
        // Args.notNull rejects a null body before it is added as a part.
        Args.notNull(fBody, "Content body");
        FormBodyPart filePart = new FormBodyPart("UploadedFile", fBody);
        // The builder's parts list can be null before the first part is added, so it is created on
        // demand.
        if (entityBuilder.parts == null) {
            entityBuilder.parts = new ArrayList<>();
        }
        entityBuilder.parts.add(filePart);

        // Random boundary of 30 to 40 characters
        StringBuilder boundaryBuilder = new StringBuilder();
        Random random = new Random();
        // nextInt(11) gives 0 to 10, so the boundary is 30 to 40 characters, each drawn from
        // MultipartEntityBuilder.BOUNDARY_CHARS.
        int boundaryLength = random.nextInt(11) + 30;
        for (int i = 0; i < boundaryLength; i++) {
            char[] boundaryChars = MultipartEntityBuilder.BOUNDARY_CHARS;
            boundaryBuilder.append(boundaryChars[random.nextInt(boundaryChars.length)]);
        }
        String boundary = boundaryBuilder.toString();

        List bodyParts;
        if (entityBuilder.parts != null) {
            // The form gets its own copy of the parts instead of the builder's list.
            bodyParts = new ArrayList<>(entityBuilder.parts);
        } else {
            bodyParts = Collections.emptyList();
        }

        // Pick the multipart form that matches the builder's mode
        int mode = entityBuilder.mode;
        // A mode of 0 is treated as 1; modes count from 1 and ordinals from 0.
        int modeOrdinal = (mode == 0 ? 1 : mode) - 1;
        AbstractMultipartForm form;
        // Worked cases: mode 2 gives ordinal 1 and the browser-compatible form, and mode 3 gives 2
        // and the RFC 6532 form. Modes 0 and 1, or any other value, give the strict form.
        if (modeOrdinal == 1) {
            form = new HttpBrowserCompatibleMultipart("form-data", null, boundary, bodyParts);
        } else if (modeOrdinal == 2) {
            form = new HttpRFC6532Multipart("form-data", null, boundary, bodyParts);
        } else {
            form = new HttpStrictMultipart("form-data", null, boundary, bodyParts);
        }
        // This header must carry the same boundary the form writes between parts, or the receiver
        // cannot split the body.
        String contentTypeValue = CommonHelper.concatTwoStrings("multipart/form-data; boundary=", boundary);

        // Total length is the sum of the file lengths plus the form overhead, or -1 when unknown
        long totalLength = 0L;
        // Each part is cast to FileBody, which holds only while the file part is the only part
        // added. Example: a 2,000-byte file plus 250 bytes written by form.writeTo gives a total of
        // 2,250.
        for (Iterator iterator = form.getParts().iterator(); iterator.hasNext(); ) {
            long partLength = ((FileBody) ((FormBodyPart) iterator.next()).body).file.length();
            // A negative length makes the total unknown (-1) and skips the overhead measurement
            // below.
            if (partLength < 0L) {
                totalLength = -1L;
                break;
            }
            totalLength += partLength;
        }
        if (totalLength >= 0L) {
            ByteArrayOutputStream lengthStream = new ByteArrayOutputStream();
            try {
                // Passing false writes the form without part contents, so this measures only the
                // headers and boundaries, which are added to the file sizes.
                form.writeTo(lengthStream, false);
                totalLength += lengthStream.toByteArray().length;
            } catch (IOException e) {
                totalLength = -1L;
            }
        }

        // Holds the form, the header value and the computed length together; getBody later writes
        // the same form again, this time with contents.
        formEntity = new MultipartFormEntity(form, contentTypeValue, totalLength);


        // 15,000 ms for the first attempt and one retry; Volley grows the timeout by itself times
        // the 1.0 multiplier, so the retry waits 30,000 ms.
        setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
    }

    //Custom Parsing
    @Override
    public void deliverResponse(Object response) {
        // The object here is the String that parseNetworkResponse produced.
        String responseJson = (String) response;
        int REQUEST_TYPE_LOG = 989;
        LogApiResponse apiResponse = (LogApiResponse) CommonHelper.getObjectFromGson(REQUEST_TYPE_LOG, responseJson, LogApiResponse.class);
        // Attaching the local file is what lets LoggerService delete the right file after a
        // successful upload.
        apiResponse.uploadedFile = file;
        responseListener.onResponse(apiResponse);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = null;
        byte[] bytes = null;
        try {
            bos = new ByteArrayOutputStream();
            // Passing true includes part contents, so the whole file is written into memory as the
            // request body.
            formEntity.form.writeTo(bos, true);
            bytes = bos.toByteArray();
        } catch (IOException e) {
            // On failure, bytes stays null and that null is returned as the body.
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }
        }
        return bytes;
    }

    @Override
    public String getBodyContentType() {
        // The multipart/form-data value with the boundary chosen in the constructor.
        return formEntity.contentTypeHeader.getValue();
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String volleyResponse;
        // Any Content-Encoding header is treated as gzip; readLine drops line breaks, so the lines
        // are joined without them.
        if (response.headers.containsKey("Content-Encoding")) {
            try (GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(response.data))) {
                String outStr = "";
                String line;
                InputStreamReader isr = new InputStreamReader(gis);
                BufferedReader bufferedReader = new BufferedReader(isr);
                while ((line = bufferedReader.readLine()) != null) {
                    outStr += line;
                }
                isr.close();
                bufferedReader.close();
                gis.close();
                volleyResponse = outStr;
            } catch (IOException e) {
                // A gzip stream that cannot be read becomes a ParseError, which Volley passes to
                // the error listener.
                ParseError error = new ParseError();

                return Response.error(error);
            }
        } else {
            volleyResponse = new String(response.data, Charset.forName("UTF-8"));
        }
        // The decoded text is returned with the request's cache entry; deliverResponse then parses
        // it.
        return Response.success(volleyResponse, getCacheEntry());
    }
}
