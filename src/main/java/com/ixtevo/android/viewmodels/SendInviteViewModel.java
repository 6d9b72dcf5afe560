/*
 * AndroidViewModel that assembles its own FnfRepository from the Application. The repository gets
 * an executor set, two database helpers, the Volley request manager and the file manager.
 */
package com.ixtevo.android.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.dal.DBHelperProfileConnection;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

public class SendInviteViewModel extends AndroidViewModel {
    public FnfRepository fnfRepository;
    public SendInviteViewModel(Application application) {
        super(application);

        // Each view model gets its own new DBHelperFam and DBHelperProfileConnection objects,
        // while the executors, request manager and file manager come from getInstance calls.
        fnfRepository = new FnfRepository(application, AppExecutors.getInstance(),new DBHelperFam(application),new DBHelperProfileConnection(application),VolleyRequestManager.getInstance(application), AppFileManager.getInstance(application));
    }


}
