/*
 * Shows a promotional dialog whose layout is inflated in onCreateView and wired in onViewCreated.
 * The got-it button closes it, and onDismiss notifies the listener on every close, including back
 * presses and outside taps. The listener must be assigned before the dialog closes to receive the
 * callback.
 */
package com.ixtevo.android.controlers.medicine.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.ixtevo.android.R;
import com.ixtevo.android.utilities.BackgroundHelper;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class MedWidgetPromoterDialog extends DialogFragment {

    /**
     * Optional; when null the dialog closes without notifying anyone.
     */
    public OnPromoterDissmissListener dismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_med_widget_promoter, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView img = (ImageView) view.findViewById(R.id.widgetIv);
        Button gotIt = (Button) view.findViewById(R.id.btnGotIt);

        gotIt.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                // Allowing state loss lets the dialog close even after the host has saved its
                // state, where a plain dismiss would throw.
                MedWidgetPromoterDialog.this.dismissAllowingStateLoss();
            }
        });
        img.setImageResource(R.drawable.mw_info_graphic_dark);

        // The button background comes from BackgroundHelper using the primary_med color and the
        // med_widget_promoter_button_bg drawable.
        BackgroundHelper.setBackgroundTint(gotIt, R.color.primary_med, R.drawable.med_widget_promoter_button_bg);
    }


    public interface OnPromoterDissmissListener {
        void onDismissed();

    }
}
