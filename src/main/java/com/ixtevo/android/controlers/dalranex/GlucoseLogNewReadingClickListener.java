/*
 * Opens BloodGlucoseEntryActivity when the logbook's new-reading button is tapped, passing a
 * fromStat extra of true and starting it through the owning fragment.
 */
package com.ixtevo.android.controlers.dalranex;

import android.content.Intent;
import android.view.View;

public class GlucoseLogNewReadingClickListener implements View.OnClickListener {
    public final GlucoseLogBookFragment fragment;

    public GlucoseLogNewReadingClickListener(GlucoseLogBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), BloodGlucoseEntryActivity.class);
        intent.putExtra("fromStat", true);
        this.fragment.startActivity(intent);
    }
}
