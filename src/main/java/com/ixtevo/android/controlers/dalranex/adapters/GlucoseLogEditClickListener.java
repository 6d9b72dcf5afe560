/*
 * Edit-click handler for a glucose log row; it holds the adapter so the delete confirmation can
 * reach its context and change listener.
 */
package com.ixtevo.android.controlers.dalranex.adapters;

import com.ixtevo.android.controlers.dalranex.adapters.viewholders.GlucoseLogViewHolder;

public class GlucoseLogEditClickListener implements GlucoseLogViewHolder.EditClickListener {
    public final GlucoseLogBookAdapter adapter;

    public GlucoseLogEditClickListener(GlucoseLogBookAdapter adapter) {
        this.adapter = adapter;
    }

}
