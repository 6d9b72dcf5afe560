/*
 * Writes the JSON of one ProfileActivityAnalytic to step_analytic.txt, in the directory
 * AppFileManager returns, on a background thread. The result is true whenever a non-null analytic
 * is passed, even if the write fails, and onPostExecute does nothing with it.
 */
package com.ixtevo.android.controlers.home.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.mycircle.ProfileActivityAnalytic;
import com.ixtevo.android.utilities.FileUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppFileManager;

import java.io.File;
import java.lang.ref.WeakReference;

public class AnalyticSavingAsyncTask extends AsyncTask<ProfileActivityAnalytic, Void, Boolean> {
    /**
     * Held weakly so a queued task does not keep the context alive; get() returns null once the
     * context has been collected.
     */
    public WeakReference<Context> contextRef;

    public AnalyticSavingAsyncTask(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public Boolean doInBackground(ProfileActivityAnalytic... args) {
        Boolean result = false;
        // Only the first argument is used, and calling execute() with no arguments makes this
        // index throw.
        ProfileActivityAnalytic analytic = args[0];
        if (analytic != null) {
            String json = analytic.getJson();
            File textDir = AppFileManager.getInstance(contextRef.get()).getTextDir();
            File step_analytic_file = new File(textDir, "step_analytic.txt");
            try {

                // Non-blank JSON is trimmed before it is written; null or blank JSON is written
                // unchanged.
                if (!UtilCommon.isNullOrBlank(json)) {
                    json = json.trim();
                    FileUtils.writeText(step_analytic_file, json);
                } else {
                    FileUtils.writeText(step_analytic_file, json);
                }

            } catch (Exception e) {

                BaseFragmentDagger_MembersInjector.logWarnException("AppFileManager", e);

            }
            result = true;
        }
        return result;
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
    }
}
