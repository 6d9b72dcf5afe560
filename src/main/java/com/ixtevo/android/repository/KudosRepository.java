/*
 * Holds the application context, request manager and file manager for kudos work and has no
 * behavior of its own; the constructor sets the public fields once.
 */
package com.ixtevo.android.repository;

import android.content.Context;

import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

public class KudosRepository {

    public Context context;
    public AppFileManager appFileManager;
    public VolleyRequestManager volleyRequestManager;

    public KudosRepository(Context context, VolleyRequestManager volleyRequestManager, AppFileManager appFileManager) {
        this.context = context;
        this.volleyRequestManager = volleyRequestManager;
        this.appFileManager = appFileManager;

    }

}
