/*
 * Waits for a qualifying update, then marks the family profile data as changed, detaches from its
 * LiveData and shows a short request-sent toast, so each instance shows the toast at most once.
 */
package com.ixtevo.android.utilities;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.R;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

public final class RequestSentToastObserver implements Observer<Resource> {

	public final Activity activity;
	public final LiveData<Resource<Common>> liveData;

	public RequestSentToastObserver(Activity activity, LiveData<Resource<Common>> liveData){
		this.activity = activity;
		this.liveData = liveData;
	}

	@Override
	public void onChanged(Resource resource) {
		// Response code 18 also qualifies, even when the resource is not loading.
		if (resource.status != 2 && (resource.isLoading() || resource.responseCode == 18)) {
			FnfRepository.toggleFamProfileChanged(activity);
			liveData.removeObserver(this);
			Toast.makeText(activity, R.string.str_request_sent, Toast.LENGTH_SHORT).show();
		}

	}
}
