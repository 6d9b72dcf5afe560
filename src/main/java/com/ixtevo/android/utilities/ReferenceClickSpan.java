/*
 * Clickable text span that, on tap, passes action code 155 and the timeline log's reference ID to
 * a ClickListener, the same code and payload LogReferenceClickSpan sends; clicked is true only
 * during that call.
 */
package com.ixtevo.android.utilities;

import android.content.Context;
import android.view.View;

import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.views.common.custom.CustomClickSpan;

public final class ReferenceClickSpan extends CustomClickSpan {

    @Override
    public void onClick(View view) {
        clicked = true;
        // Without a listener nothing is reported and log is not read.
        if(listener != null)
            listener.onItemClick(view, 155, log.referenceID);
        clicked = false;
    }
    public final ClickListener listener;
    public final TimeLineLog log;

    public ReferenceClickSpan(Context context, int i, int j, int k, boolean flag, ClickListener clicklistener, TimeLineLog timelinelog) {
        super(context, i, j, k, flag);
        listener = clicklistener;
        log = timelinelog;
    }
}
