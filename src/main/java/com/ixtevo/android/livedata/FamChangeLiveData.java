/*
 * Exposes a stored boolean preference flag as LiveData. While it has active observers it posts the
 * stored value once and keeps a FamChangeListener, built around this instance, registered on the
 * preferences; it unregisters that listener when it has no active observers.
 */
package com.ixtevo.android.livedata;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import app.prefs.FamChangeListener;

public class FamChangeLiveData extends MutableLiveData<Boolean> {

    public SharedPreferences preferences;
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    public FamChangeLiveData(SharedPreferences preferences) {
        this.preferences = preferences;
        this.preferenceListener = new FamChangeListener(FamChangeLiveData.this);
    }

    @Override
    public void onActive() {
        super.onActive();
        // Set initial State
        boolean profileChanged = preferences.getBoolean("com.ixteVo.spKeys.FamProfileChanged", false);
        postValue(profileChanged);
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public void onInactive() {
        // Unregistering here pairs with the registration in onActive, so the listener is held only
        // while the LiveData is observed.
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
    }

}
