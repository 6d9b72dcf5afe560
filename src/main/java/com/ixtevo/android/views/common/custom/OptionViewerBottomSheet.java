/*
 * Bottom sheet that lists tappable options and reports the choice to its host Activity.
 * newInstance stores the title, options and an optional data payload in the arguments, and
 * onCreate reads them back. onAttach requires the Activity to implement Option.OptionEvents.
 * onViewCreated builds one row per option. A row tap sends that option's ActionID together with
 * the data; the cancel text sends "_id_cancel". Both dismiss the sheet.
 */
package com.ixtevo.android.views.common.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.LayoutOptionBottomSheetBinding;
import com.ixtevo.android.models.common.Option;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;

public class OptionViewerBottomSheet extends BottomSheetDialogFragment {

    public LayoutOptionBottomSheetBinding binding;

    public LayoutInflater inflater;
    public ArrayList<Option> options;
    public Option.OptionEvents listener;
    public String title;
    public Serializable data;

    /**
     * Values travel through the arguments bundle, which the fragment keeps when it is recreated.
     * Options must therefore be Parcelable and data Serializable.
     */
    public static OptionViewerBottomSheet newInstance(String title, ArrayList<Option> options, Serializable data) {
        OptionViewerBottomSheet instance = new OptionViewerBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putParcelableArrayList("Options", options);
        bundle.putSerializable("Data", data);
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            onAttach((Activity) context);
    }

    //<editor-fold desc="Listeners">
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface fails at attach time with a
        // RuntimeException instead of silently ignoring taps.
        if (activity instanceof Option.OptionEvents) {
            listener = (Option.OptionEvents) activity;
        } else
            throw new RuntimeException("Activity needs to implement Option.OptionEvents listener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that taps after detach do not reach the old Activity; both tap handlers check
        // for null.
        this.listener = null;
    }

    //</editor-fold>

    //<editor-fold desc="Lifecycle">
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing title becomes empty, which hides the title and its shadow in
            // onViewCreated. Without arguments, options stays null.
            title = bundle.getString("Title", "");
            options = bundle.getParcelableArrayList("Options");
            data = bundle.getSerializable("Data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToParent is false because the dialog adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_option_bottom_sheet, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!UtilCommon.isEmpty(this.title))
            binding.titleText.setText(this.title);
        else {
            binding.titleText.setVisibility(View.GONE);
            binding.shadowTitle.setVisibility(View.GONE);
        }
        binding.cancelText.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                if (listener != null)
                    listener.OnOptionClicked("_id_cancel");
                dismiss();
            }
        });
        // Rows are rebuilt from scratch on each view creation, so a recreated view does not get
        // duplicate rows.
        binding.optionContainer.clearAnimation();
        binding.optionContainer.removeAllViews();
        // Requires options to be non-null; it is set only from the arguments.
        for (final Option option : options) {
            // Inflated against the container to get its layout params, but not attached, so
            // addView below adds it exactly once.
            View itemView = inflater.inflate(R.layout.simple_option_item, binding.optionContainer, false);
            TextView textOption = (TextView) itemView.findViewById(R.id.tvOption);
            textOption.setText(option.ActionText);
            textOption.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View view) {
                    // Each handler captures its own option, so every row reports its own ActionID.
                    if (listener != null)
                        listener.OnOptionClicked(option.ActionID, data);
                    dismiss();
                }
            });
            binding.optionContainer.addView(itemView);
        }
    }

    //</editor-fold>
}
