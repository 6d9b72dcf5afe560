/*
 * Background job service that appends log entries to one fixed log file and uploads the collected
 * logs. Callers use enqueueLog or enqueueUpload, which wrap an Intent carrying a WRITE_LOG or
 * UPLOAD_LOG action and pass it through dispatchLogIntent. onHandleWork then handles each Intent
 * on the job's worker thread. A write appends one line to the current file in the logs directory.
 * An upload first moves that file into an Uploads subdirectory under a random name, so later
 * writes start a new file. It then posts every file in Uploads through Volley and deletes a file
 * only when the server reports success.
 */
package com.ixtevo.android.logger.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.model.LogApiResponse;
import com.ixtevo.android.logger.utilities.MultipartRequest;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.utilities.FileUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import app.util.CommonHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;

public class LoggerService extends JobIntentService {

    /*
     * This is a static method that helps enqueue the upload work into the job service
     * */
    public static void enqueueUpload(Context context) {
        try {

            // The action string is the only thing onHandleWork uses to choose the upload branch,
            // so no extras are needed.
            Intent jobSvc = new Intent(context, LoggerService.class);
            jobSvc.setAction("UPLOAD_LOG");
            dispatchLogIntent(context, jobSvc);
        } catch (Exception ex) {
            // Failures while enqueueing are only logged, so the caller never sees an exception and
            // that upload request is dropped.
            BaseFragmentDagger_MembersInjector.logWarnException("LoggerService", ex);
        }
    }

    public static void enqueueLog(Context context, CircleLog log) {
        // Both the Intent and the enqueue call need a context, so a null context drops the entry.
        if (context == null) {
            return;
        }

        /*
         * This is a static method that helps enqueue the write work into the job service
         * */
        Intent jobSvc = new Intent(context, LoggerService.class);
        jobSvc.setAction("WRITE_LOG");
        // CircleLog is Parcelable, so the entry travels inside the Intent and is rebuilt through
        // its CREATOR when the service reads it.
        jobSvc.putExtra("Log", log);
        dispatchLogIntent(context, jobSvc);
        BaseFragmentDagger_MembersInjector.logDebug("LoggerService", "=>Event Key: " + log.eventKey);
    }

    public static void dispatchLogIntent(Context context, Intent jobSvc) {
        // Enqueue the intent into the job service with job id 10001
        ComponentName component = new ComponentName(context, LoggerService.class);

        // Every intent must use job id 10001, because enqueueWork throws if this component was
        // given a different id before.
        JobIntentService.enqueueWork(context, component, 10001, jobSvc);

    }

    @Override
    public void onHandleWork(Intent intent) {
        // Null intents and blank or unrecognised actions do nothing; only WRITE_LOG and UPLOAD_LOG
        // lead to work.
        if(intent == null) { return; }
        String action = intent.getAction();
        if(UtilCommon.isNullOrBlank(action)) { return; }
        if(action.equals("WRITE_LOG")) {
            CircleLog log = intent.getParcelableExtra("Log");
            File dataDir = AppFileManager.getInstance(LoggerService.this).getLogsDir();


            // The upload branch uses this same fixed name, which is how it finds the file
            // currently being written.
            String logName = "795c768c-7bf9-11e7-bb31-be2e44b06b34";


            String logFileName = logName + ".log";
            File destFile = new File(dataDir, logFileName);
            // An IOException from createNewFile is ignored here; FileWriter in append mode below
            // also creates the file when it can.
            if (!destFile.exists()) {
                try {
                    destFile.createNewFile(); //If not exists, create the file
                } catch (IOException e) {
                }
            }

            FileWriter fw = null;
            try {
                fw = new FileWriter(destFile, true); //Enable append of text onto the file
                // Each entry becomes one newline-terminated line, so the file holds one
                // CircleLog.toString() result per line.
                fw.write(log.toString() + "\n");
                fw.flush();
            } catch (Exception ex) {
            } finally {
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
            // Ends the write handling so the upload checks below apply only to UPLOAD_LOG.
            return;
        }
        if(action.equals("UPLOAD_LOG")) {
            File logsDir = AppFileManager.getInstance(this).getLogsDir(); //Reference to parent dir
            final File uploadDir = new File(logsDir, "Uploads"); //Reference to uploads
            FileUtils.createDirectory(uploadDir); //Ensure that directory exists

            // Same directory and fixed name as the write branch, so this is the file that is
            // currently receiving entries.
            File destFile = new File(AppFileManager.getInstance(LoggerService.this).getLogsDir(), "795c768c-7bf9-11e7-bb31-be2e44b06b34" + ".log");
            if (destFile.exists()) {
                // A fresh UUID name keeps this file from overwriting files from earlier uploads
                // that are still waiting in Uploads.
                File uploadFile = new File(uploadDir, UUID.randomUUID().toString() + ".log");
                //Rename the existing temp file so that the logger goes back to writing in an empty file
                if(destFile.renameTo(uploadFile)){
                    BaseFragmentDagger_MembersInjector.logDebug("LoggerService", CommonHelper.startBuilderWithString("New file added for upload: ")
                            .append(uploadFile.getAbsolutePath()).toString());
                }
            }

            // This also picks up files left by earlier uploads that did not succeed, because only
            // a successful response deletes a file.
            File[] filesToUpload = uploadDir.listFiles();
            // listFiles returns null when the directory is missing or cannot be read, and then
            // nothing is uploaded.
            if(filesToUpload == null) { return; }

            for (File file : filesToUpload) {
                //Upload file to server as multipart form data
                StringBuilder sb = new StringBuilder();
                // The URL is the activity profile server base followed by
                // api/BinaryData/UploadFile.
                String uploadUrl = CommonHelper.appendThreeStrings(sb ,Constants.ACTIVITY_PROFILE_SERVER, "api/BinaryData/" , "UploadFile");
                // Each file gets its own request. The request keeps the File and hands it back as
                // the response's uploadedFile, so the success callback deletes exactly the file
                // that was sent.
                MultipartRequest mpRequest = new MultipartRequest(uploadUrl,
                        new Response.Listener<LogApiResponse>() {
                            @Override
                            public void onResponse(LogApiResponse response) {
                                // On a non-success response the file stays in Uploads and is sent
                                // again on the next UPLOAD_LOG run.
                                if (response.isSuccess()) {
                                    if (response.uploadedFile != null) {
                                        if (response.uploadedFile.exists()) {
                                            response.uploadedFile.delete();
                                        }
                                        BaseFragmentDagger_MembersInjector.logDebug("LoggerService", CommonHelper.startBuilderWithString("File upload was successful for : ")
                                                .append(response.uploadedFile.getName()).toString());
                                    }
                                } else {
                                    BaseFragmentDagger_MembersInjector.logWarn("LoggerService", CommonHelper.startBuilderWithString("File Upload to Server failed: ")
                                            .append(response.getResponseCode()).append(" :: ").append(response.getMessage()).toString());
                                }
                            }
                        }, file, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Without a networkResponse no HTTP reply arrived, so only the error's
                        // type is logged; otherwise the server's body is logged as UTF-8 text.
                        if(error.networkResponse == null) {
                            if (error instanceof TimeoutError) {
                                BaseFragmentDagger_MembersInjector.logWarn("LoggerService",  " WARNING :: TIMEOUT on uploading");
                            } else if (error instanceof NoConnectionError) {
                                BaseFragmentDagger_MembersInjector.logWarn("LoggerService", " WARNING :: Could not connect.. Please check internet connection");
                            } else {
                                BaseFragmentDagger_MembersInjector.logWarn("LoggerService", " WARNING :: Unknown volley error has occurred");
                            }
                        } else {
                            BaseFragmentDagger_MembersInjector.logWarn("LoggerService", "Volley Response: "+ new String(error.networkResponse.data, Charset.forName("UTF-8")));
                        }
                    }
                });

                // Requests are queued and run asynchronously, so onHandleWork can return before
                // any upload has finished.
                VolleyRequestManager.getInstance(LoggerService.this).addToRequestQueue(mpRequest);
            }
        }

    }
}
