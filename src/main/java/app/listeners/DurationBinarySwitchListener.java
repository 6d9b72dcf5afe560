/*
 * Holds the duration fragment for the binary switch's value callback; it declares no methods
 * beyond its constructor.
 */
package app.listeners;

import com.ixtevo.android.controlers.medicine.FragmentDuration;
import com.ixtevo.android.views.common.custom.CustomBinarySwitch;

public final class DurationBinarySwitchListener implements CustomBinarySwitch.ChangeValueListener {
    public final FragmentDuration fragment;

    public DurationBinarySwitchListener(FragmentDuration fragmentDuration) {
        fragment = fragmentDuration;
    }
}
