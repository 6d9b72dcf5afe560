/*
 * Exposes kudos search results as LiveData. Callers set a KudosSearchParams value on searchParams,
 * and feedResults switches to the LiveData that KudosSearchFunction produces for each new value.
 * The constructor creates the Volley request manager and the repository before the switchMap is
 * built.
 */
package com.ixtevo.android.viewmodels;

import android.app.Application;

import androidx.lifecycle.Transformations;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.circle.fnf.KudosSearchFunction;

import com.ixtevo.android.models.common.KudosSearchParams;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.repository.KudosRepository;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.Resource;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import java.util.ArrayList;

public class KudosViewModel extends AndroidViewModel {
    public MutableLiveData<KudosSearchParams> searchParams = new MutableLiveData<>();

    public LiveData<Resource<ArrayList<FeedContent>>> feedResults;


    public KudosRepository kudosRepository;
    public VolleyRequestManager volleyRequestManager;
    public KudosViewModel(Application application) {
        super(application);
        volleyRequestManager = VolleyRequestManager.getInstance(application);
        kudosRepository = new KudosRepository(application,volleyRequestManager, AppFileManager.getInstance(application));
        // switchMap detaches the previous result source whenever searchParams changes, so
        // feedResults reflects only the most recent params. Nothing is mapped until feedResults is
        // observed.
        feedResults = Transformations.switchMap(searchParams, new KudosSearchFunction(this));
    }
}
