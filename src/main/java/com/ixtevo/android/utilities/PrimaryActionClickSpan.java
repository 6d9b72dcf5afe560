/*
 * Clickable text span that reports action code 128 with no payload to a ClickListener when tapped,
 * keeping CustomClickSpan's clicked flag raised only while that call runs.
 */
package com.ixtevo.android.utilities;

import android.content.Context;
import android.view.View;

import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.views.common.custom.CustomClickSpan;

public final class PrimaryActionClickSpan extends CustomClickSpan {

    @Override
    public void onClick(View view) {
        clicked = true;
        // With no listener, the tap only toggles clicked.
        if(listener != null)
            listener.onItemClick(view, 128, null);
        clicked = false;
    }
    public final ClickListener listener;

    public PrimaryActionClickSpan(Context context, int i, int j, int k, boolean flag, ClickListener clicklistener) {
        super(context, i, j, k, flag);
        listener = clicklistener;
    }
}
