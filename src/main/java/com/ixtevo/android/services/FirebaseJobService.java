/*
 * Runs the job named by each JobDispatcher job's tag: refreshing fam profiles, uploading
 * interaction stats, fetching steps, or queuing a corporate sensitive-profile sync. Only the
 * fam-profile job is asynchronous. It sends a request whose LiveResponse feeds a MediatorLiveData
 * through ProfilesFetchObserver, and FamProfilesJobObserver calls jobFinished when a result
 * arrives. The resourceObserver and resourceLiveData fields connect onStartJob to onStopJob, which
 * detaches that observer. The other three tags call jobFinished before onStartJob returns false.
 */
package com.ixtevo.android.services;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.dal.DBHelperProfileConnection;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.repository.InteractionStatsRepository;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.StepsHelper;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.ActivityFamProfilesRequest;
import com.ixtevo.android.utilities.volley.LiveResponse;
import com.ixtevo.android.utilities.volley.Resource;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import app.fam.repo.LoadInteractionsTask;
import app.fam.repo.ProfilesFetchObserver;

/**
 * Runs background jobs scheduled through Firebase JobDispatcher, chosen by the job tag.
 */
public class FirebaseJobService extends JobService {

    /**
     * Kept as fields so that onStopJob can detach the observer if the job ends before a result arrives.
     */
    public Observer<Resource> resourceObserver;
    public FnfRepository fnfRepository;
    public LiveData<Resource> resourceLiveData;

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        // A tag that matches no branch falls through to return false without calling jobFinished.
        String jobTag = jobParameters.getTag();
        if ("update_invitation_list".equals(jobTag)) {
            final Profile profile = GlobalCache.getInstance(getApplication()).getCurrentProfile();
            if (profile != null) {
                // A new repository is built for each run from the singleton executors, request
                // manager and file manager and from fresh database helpers.
                fnfRepository = new FnfRepository(getApplication(), AppExecutors.getInstance(),
                        new DBHelperFam(this), new DBHelperProfileConnection(this), VolleyRequestManager.getInstance(this),
                        AppFileManager.getInstance(this));

                String profileID = profile.getProfileID();
                MediatorLiveData famProfiles = new MediatorLiveData<>();
                LiveResponse response = new LiveResponse<>();
                // ProfilesFetchObserver receives each change of the LiveResponse and is given
                // famProfiles, the LiveData this job observes.
                famProfiles.addSource(response, new ProfilesFetchObserver(fnfRepository, famProfiles, profileID));
                Context context = fnfRepository.getContext();
                // The same LiveResponse is passed twice, so it receives both the success and the
                // error callback; because LiveData hands its latest value to an observer on
                // attach, a reply that lands before observeForever is still delivered.
                fnfRepository.getRequestManager().addToRequestQueue(
                        new ActivityFamProfilesRequest(context, "FnfRepository", profileID, response, response));
                // Stored before the observer is attached, because FamProfilesJobObserver detaches
                // itself through this field.
                resourceLiveData = famProfiles;

                resourceObserver = new FamProfilesJobObserver(this, jobParameters);
                // observeForever has no lifecycle, so the observer must be removed explicitly,
                // either in onChanged or in onStopJob.
                famProfiles.observeForever(resourceObserver);
            } else {
                jobFinished(jobParameters, false);
            }
            // This tag returns true whether or not a profile exists. With no profile, jobFinished has
            // already been called with false.
            return true;
        }
        if ("upload_user_interaction_data".equals(jobTag)) {
            // Built directly from the same three dependencies that the generated factory takes
            // from its providers.
            InteractionStatsRepository interactionStatsRepository = new InteractionStatsRepository(AppExecutors.getInstance(),
                    AppFileManager.getInstance(this), VolleyRequestManager.getInstance(this));
            interactionStatsRepository.getExecutors().networkIO.execute(new LoadInteractionsTask(interactionStatsRepository));
            // jobFinished is called at once, without waiting for the upload task queued on networkIO.
            jobFinished(jobParameters, false);
        } else if ("update_steps".equals(jobTag)) {
            Profile currentProfile = GlobalCache.getInstance(this).getCurrentProfile();
            if (currentProfile != null) {
                // Steps are fetched only when a current profile exists, but jobFinished gets false
                // either way, so this job is not retried.
                StepsHelper.fetchStepInfo(this, currentProfile.getProfileID());
            }
            jobFinished(jobParameters, false);
        } else if ("update_sensitive_profile_corporate".equals(jobTag)) {
            Profile currentProfile = GlobalCache.getInstance(this).getCurrentProfile();
            if (currentProfile != null) {
                if (currentProfile.isCorporateConnected()) {
                    // The current profile is converted to its sensitive form, and its JSON is
                    // queued under PostUpdateSensitiveProfile before the sync starts.
                    String sensitiveProfileJson = BaseFragmentDagger_MembersInjector.toSensitiveProfile(currentProfile).getJSon();
                    SyncManager.getInstance(this).addToSyncTable("PostUpdateSensitiveProfile",
                            sensitiveProfileJson, 1);
                    SyncManager.getInstance(this).startSync();
                }
                // With a profile, jobFinished gets false even when it is not corporate-connected. Without a
                // profile, it gets true.
                jobFinished(jobParameters, false);
            } else {
                jobFinished(jobParameters, true);
            }
        }
        // False tells JobDispatcher that no work is still running; this line is reached by the
        // three synchronous tags and by unknown tags.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        String jobTag = jobParameters.getTag();
        // Only the fam-profile job holds an observer. It is removed if one was attached, and
        // returning true asks JobDispatcher to reschedule the stopped job. Other tags return false
        // and are not retried.
        if ("update_invitation_list".equals(jobTag)) {
            if (resourceLiveData != null) {
                resourceLiveData.removeObserver(resourceObserver);
            }
            return true;
        }
        return false;
    }
}
