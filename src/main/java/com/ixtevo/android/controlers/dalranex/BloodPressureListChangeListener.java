/*
 * Holds the BloodPressureActivity as BPListAdapter's change listener; this class defines no
 * callback methods of its own.
 */
package com.ixtevo.android.controlers.dalranex;

import com.ixtevo.android.controlers.dalranex.adapters.BPListAdapter;

public class BloodPressureListChangeListener implements BPListAdapter.BpListChangeListener {
    public final BloodPressureActivity activity;

    public BloodPressureListChangeListener(BloodPressureActivity bloodPressureActivity) {
        this.activity = bloodPressureActivity;
    }
}
