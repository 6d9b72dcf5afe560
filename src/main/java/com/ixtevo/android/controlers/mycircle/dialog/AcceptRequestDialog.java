/*
 * Shows a confirmation dialog for one FamProfile that the caller passes in the arguments bundle
 * under FAM_PROFILE_KEY. onCreate reads the profile. onCreateDialog then fills the photo and name
 * views from it and wires the accept button. A tap on accept hands the same profile to
 * confirmationListener, if one is set, and then dismisses the dialog.
 */
package com.ixtevo.android.controlers.mycircle.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixtevo.android.R;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

import app.util.CommonHelper;

import java.io.File;

public class AcceptRequestDialog extends DialogFragment {

    public FamProfile famProfile;
    public static final String TAG = AcceptRequestDialog.class.getSimpleName();
    /**
     * Bundle key under which the caller must store the FamProfile before the fragment is created.
     */
    public static final String FAM_PROFILE_KEY = CommonHelper.concatTwoStrings(TAG, "_fam_profile");
    public TextView acceptButton;
    public GlideRoundImageView photoView;
    public TextView nameView;

    public AcceptRequestDialog() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
    }

    /**
     * Receives the profile shown in the dialog when the user taps accept.
     */
    public interface ConfirmationListener {
        public void confirm(FamProfile fprofile);
    }

    public ConfirmationListener confirmationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments make this throw. A bundle without the key leaves famProfile null, and
        // onCreateDialog then fails on its first use of it.
        famProfile = (FamProfile) getArguments().get(FAM_PROFILE_KEY);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_accept_fam, null);

        photoView = view.findViewById(R.id.image);
        nameView = view.findViewById(R.id.name);

        // A blank photo path gets a generated drawable built from the profile's available name and
        // color. Any other value is treated as a local file path.
        if (UtilCommon.isNullOrBlank(famProfile.getFamPhoto())) {
            Drawable drawable = ImageUtils.createTextDrawable(getActivity(),
                    famProfile.getAvailableFamName(getActivity()),
                    famProfile.getFamColor());
            photoView.setImageBackground(drawable);
        } else {
            photoView.setImageBackground(new File(famProfile.getFamPhoto()));

        }
        nameView.setText(famProfile.getAvailableFamName(getActivity()));

        acceptButton = view.findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, but the dialog is dismissed whether or not anyone is
                // told.
                if (confirmationListener != null) {
                    confirmationListener.confirm(famProfile);
                }
                dismiss();

            }
        });

       AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateDialog has already built the dialog by this point, so getDialog() returns it.
        // Taps outside no longer close it, which leaves the accept button or the back key.
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
