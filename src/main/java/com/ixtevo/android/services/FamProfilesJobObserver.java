package com.ixtevo.android.services;

import androidx.lifecycle.Observer;

import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;
import com.firebase.jobdispatcher.JobParameters;

public class FamProfilesJobObserver
        implements Observer<Resource> {
    public final FirebaseJobService jobService;
    public final JobParameters jobParameters;

    public FamProfilesJobObserver(FirebaseJobService jobService, JobParameters jobParameters) {
        this.jobService = jobService;
        this.jobParameters = jobParameters;
    }

    @Override
    public void onChanged(Resource resource) {
        // A resource with status 4 is ignored, and the observer stays attached.
        if (resource.status != 4) {
            boolean needsReschedule = false;
            if (resource.isLoading()) {
                FnfRepository.toggleFamProfileChanged(jobService.getApplication());

                // A loading resource toggles the fam-profile flag and passes false to jobFinished. Any other
                // status except 4 passes true.
                needsReschedule = false;
            } else {
                needsReschedule = true;
            }
            jobService.jobFinished(jobParameters, needsReschedule);
            // The observer detaches after the first handled value, so jobFinished is called once per job.
            jobService.resourceLiveData.removeObserver(this);
        }
    }
}
