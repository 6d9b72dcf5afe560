/*
 * Pushes the stored fam-profile-changed flag into the LiveData whenever that one preference key
 * changes. The flag is read from the LiveData's own preferences, with false as the default.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.ixtevo.android.livedata.FamChangeLiveData;

public final class FamChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final FamChangeLiveData liveData;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("com.ixteVo.spKeys.FamProfileChanged".equals(key)) {
            liveData.postValue(liveData.preferences.getBoolean("com.ixteVo.spKeys.FamProfileChanged", false));
        }
    }

    public FamChangeListener(FamChangeLiveData liveData) {
        this.liveData = liveData;
    }
}
