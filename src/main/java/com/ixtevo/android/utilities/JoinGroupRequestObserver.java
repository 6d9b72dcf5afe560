/*
 * One-shot observer for a join-group request: on a qualifying update it marks the family profile
 * data as changed and, if the response reports success, runs an ImageTask on the main-thread
 * executor. It then detaches from the LiveData it was given, so later emissions are ignored.
 */
package com.ixtevo.android.utilities;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.utilities.volley.Resource;

import app.image.ui.task.ImageTask;

public final class JoinGroupRequestObserver implements Observer<Resource> {

	public final Activity activity;
	public final AppExecutors executors;
	public final FragmentManager fragmentManager;
	public final LiveData<Resource<Common>> liveData;

	public JoinGroupRequestObserver(Activity activity, AppExecutors executors, FragmentManager fragmentManager, LiveData<Resource<Common>> liveData){
		this.activity = activity;
		this.executors =executors;
		this.fragmentManager = fragmentManager;
		this.liveData = liveData;
	}

	@Override
	public void onChanged(Resource resource) {
		if (resource.status != 2 && resource.isLoading()) {
			FnfRepository.toggleFamProfileChanged(activity);
			// The raw Resource's data is cast to Common, matching the LiveData type this observer
			// holds.
			Common responseElem = (Common)resource.data;
			if (responseElem.isSuccess()) {
				executors.mainThread.execute(new ImageTask(activity, fragmentManager));
			}
			liveData.removeObserver(this);
		}

	}
}
