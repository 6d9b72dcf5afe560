/*
 * Acts as both the success and the error listener of a Volley request and turns each outcome into
 * a Resource posted to this LiveData, so it can be observed from the main thread.
 */
package com.ixtevo.android.utilities.volley;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.models.common.Common;

public class LiveResponse<T> extends MutableLiveData<Resource<T>>
    implements Response.Listener<T>, Response.ErrorListener {

  @Override
  public void onResponse(T response) {
    // Only Common replies are posted: a successful one is wrapped with Resource.loading and a
    // failed one with Resource.fromResponse. A reply of any other type leaves the value unchanged.
    if (response instanceof Common){
      if (((Common) response).isSuccess()){
        postValue(Resource.loading(response));
      } else {
        postValue(Resource.fromResponse(response));
      }
    }
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // The code stays 0 when the error carries no network response; an HTTP 500 reply gives 500.
    int responseCode = 0;
    if (error != null && error.networkResponse != null) {
      responseCode = error.networkResponse.statusCode;
    }
    postValue(new Resource<>(2, error.toString(), null, responseCode));
  }

}
