package com.ixtevo.android.controlers.dalranex;

import com.ixtevo.android.controlers.dalranex.adapters.BPListAdapter;

/**
 * Change listener passed to BPListAdapter. It holds the activity and declares no methods of its
 * own.
 */
public class BloodPressureActivity$2 implements BPListAdapter.BpListChangeListener {
    public final BloodPressureActivity activity;

    public BloodPressureActivity$2(BloodPressureActivity bloodPressureActivity) {
        this.activity = bloodPressureActivity;
    }
}
