/*
 * Sends a JSON POST on its own thread and hands the outcome to the main thread. run serializes
 * requestParam.body with bodyClass through Gson, appends a token query parameter to the url,
 * writes the bytes and reads the whole response as UTF-8 text. It then posts a ParseResponseTask
 * carrying that text to mainHandler; each caught failure is posted instead as its own report task.
 * As a result, every outcome reaches the caller's code on the main looper. runningCount is raised
 * on entry to run and lowered in finally.
 */
package com.ixtevo.android.utilities.ApiCallHelper;

import android.os.Handler;
import android.os.Looper;

import com.ixtevo.android.utilities.UtilCommon;
import com.google.api.client.util.Charsets;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.server.errors.ParseResponseTask;
import app.server.errors.ReportJsonSyntaxError;
import app.server.errors.ReportMalformedUrl;
import app.server.errors.ReportNetworkError;
import app.server.errors.ReportProtocolError;
import app.util.CommonHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

public class ApiRequest<T, S> extends Thread {
    public final Gson gson;
    /**
     * Static, so all requests share one Handler bound to the main looper; tasks posted here run on
     * the UI thread, not on this worker thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final RequestParam<T, S> requestParam;

    /**
     * Plain counter changed only by run: one while the body is executing, zero before and after.
     */
    public int runningCount;

    public ApiRequest(RequestParam<T,S> requestParam) {
        runningCount = 0;
        gson = CommonHelper.createGson(989);

        this.requestParam = requestParam;
    }

    @Override
    public void run() {
        runningCount++;

        String label = this.requestParam.label;
        String url = this.requestParam.url;
        T body = this.requestParam.body;
        Class<T> bodyClass = this.requestParam.bodyClass;

        String token = "YOUR_API_TOKEN";
        // The token is joined as url + "?token=" + token, so the url passed in is expected to
        // carry no query string of its own.
        final String urlWithToken = CommonHelper.appendAndBuild(token, CommonHelper.buildTwoStrings(url, "?token="));

        int fromFocus = url.lastIndexOf("/");
        String focus = url.substring(fromFocus + 1);

        HttpURLConnection urlConnection = null;
        try {
            URL url2 = new URL(urlWithToken);
            String json = gson.toJson(body, bodyClass);
            // The body is encoded once so that Content-Length below counts bytes, not chars; "é"
            // is one char but two UTF-8 bytes.
            byte[] bytes = json.getBytes(Charset.forName("UTF-8"));
            urlConnection = (HttpURLConnection) url2.openConnection();
            urlConnection.setRequestMethod("POST");

            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConnection.setRequestProperty("Content-Length", String.valueOf(bytes.length));
            urlConnection.setRequestProperty("Accept-Encoding", "gzip");
            urlConnection.setDoOutput(true);

            OutputStream out = urlConnection.getOutputStream();
            out.write(bytes);
            out.close();

            String responseText = "";

            // Any non-blank Content-Encoding is treated as gzip, since only gzip is offered in
            // Accept-Encoding; a missing header means plain text.
            if (UtilCommon.isNullOrBlank(urlConnection.getContentEncoding())) {
                Reader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), Charsets.UTF_8));
                StringBuilder result = new StringBuilder();
                int read;
                char[] cbuff = new char[1024 * 1024];
                // Reads in chunks of up to 1M chars until read returns -1 at end of stream,
                // appending only the count actually read.
                while ((read = in.read(cbuff, 0, cbuff.length)) > 0) {
                    result.append(cbuff, 0, read);
                }

                in.close();
                responseText = result.toString();
            } else {
                Reader in = new BufferedReader(new InputStreamReader(new GZIPInputStream(urlConnection.getInputStream()), Charsets.UTF_8));
                StringBuilder result = new StringBuilder();
                int read;
                char[] cbuff = new char[1024 * 1024];

                while ((read = in.read(cbuff, 0, cbuff.length)) > 0) {
                    result.append(cbuff, 0, read);
                }

                in.close();
                responseText = result.toString();
            }

            // Parsing and the callback are deferred to the main thread; this thread only moves
            // bytes.
            Runnable task = new ParseResponseTask(ApiRequest.this, responseText);
            mainHandler.post(task);

        } catch (JsonSyntaxException e) {
            ReportJsonSyntaxError task = new ReportJsonSyntaxError(ApiRequest.this, e);
            mainHandler.post(task);
        } catch (ProtocolException e) {
            ReportProtocolError task = new ReportProtocolError(ApiRequest.this, e);
            mainHandler.post(task);
        } catch (MalformedURLException e) {
            ReportMalformedUrl task = new ReportMalformedUrl(ApiRequest.this, e);
            mainHandler.post(task);
        } catch (IOException e) {
            ReportNetworkError task = new ReportNetworkError(ApiRequest.this, e);
            mainHandler.post(task);
        } finally {
            // Runs on success and on every caught failure, so the counter and the connection are
            // released on each path.
            runningCount--;
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
