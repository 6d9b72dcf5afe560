/*
 * Base error listener that reacts only to NoConnectionError, and only while the application
 * context is available, by showing a short "please check your internet connection" toast. One
 * static toast is shared by all instances, so each new connection failure cancels the previous
 * toast before making its replacement; every other error type is ignored here.
 */
package com.ixtevo.android.utilities.volley;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.R;

public abstract class CustomVolleyErrorListener implements Response.ErrorListener {

  public static Toast lastToast;
  public Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void onErrorResponse(VolleyError error) {
    if (IxteVoApplication.Companion.getAppContext() != null &&
        error != null && error instanceof NoConnectionError) {
      if (lastToast == null)
        lastToast = Toast.makeText(IxteVoApplication.Companion.getAppContext(),
            R.string.str_please_check_your_internet_connection, Toast.LENGTH_SHORT);
      else {
        lastToast.cancel();
        lastToast = Toast.makeText(IxteVoApplication.Companion.getAppContext(),
            R.string.str_please_check_your_internet_connection, Toast.LENGTH_SHORT);
      }
      // Showing is posted to the main looper 100 ms later; the runnable reads the static field
      // when it runs, so it shows whichever toast is newest at that moment.
      mainHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          lastToast.show();
        }
      }, 100);
    }
  }

}
