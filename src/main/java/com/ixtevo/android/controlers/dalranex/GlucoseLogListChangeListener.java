/*
 * Holds the logbook fragment as GlucoseLogBookAdapter's change listener; this class defines no
 * callback methods of its own.
 */
package com.ixtevo.android.controlers.dalranex;

import com.ixtevo.android.controlers.dalranex.adapters.GlucoseLogBookAdapter;

public class GlucoseLogListChangeListener implements GlucoseLogBookAdapter.ChangeListener {
    public final GlucoseLogBookFragment fragment;

    public GlucoseLogListChangeListener(GlucoseLogBookFragment fragment) {
        this.fragment = fragment;
    }
}
