/*
 * Collects a profile name and an optional picture path. Values pushed in through setNameText and
 * setProfilePicture are stored, and they are shown only once the binding exists; showBasicInfo
 * reapplies them after view creation and on becoming visible. The first resume without a picture
 * asks the listener for one; later resumes focus the name field. Next passes the name and picture
 * path to the listener only when the name is not blank.
 */
package com.ixtevo.android.controlers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.FragmentTakeBasicInfoBinding;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import java.io.File;

public class FragmentTakeNameAndPicture extends BaseFragment {

    public FragmentTakeBasicInfoBinding binding;

    public String profilePicturePath;
    public String name;
    /**
     * Set when the automatic picture request is posted, so later resumes focus the name field
     * instead of asking again.
     */
    public boolean nameFocusPending;

    public OnReceiveBasicDataListener listener;

    public interface OnReceiveBasicDataListener {
        void onBasicDataEntered(String name, String profilePicturePath);

        void onPictureClicked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_take_basic_info, container, false);
        binding.backButton.setOnClickListener(clickListener);
        binding.imageProfile.setOnClickListener(clickListener);
        binding.nextButton.setOnClickListener(clickListener);
        showBasicInfo();
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Drops focus from the name field before pausing.
        binding.edtProfileName.clearFocus();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // First resume with a listener and no picture posts the picture request. On the next
        // resume the flag is true, so the name field gets focus. A missing listener or an existing
        // picture path focuses the field at once.
        if (nameFocusPending || listener == null || !UtilCommon.isNullOrBlank(profilePicturePath)) {
            binding.edtProfileName.requestFocus();
        } else {
            // Ask for a profile picture once while none is set
            new Handler(Looper.getMainLooper()).post(() -> {
                nameFocusPending = true;
                if (listener != null) {
                    listener.onPictureClicked();
                }
            });
        }
    }

    public SingleTapClickListener clickListener = new SingleTapClickListener() {

        @Override
        public void onTap(View v) {
            if (v.getId() == binding.nextButton.getId()) {
                // Name taken untrimmed; only a blank check guards it.
                name = String.valueOf(binding.edtProfileName.getText());
                // To check Profile name is provided or not
                if (UtilCommon.isNullOrBlank(name)) {
                    Toast.makeText(getActivity(), R.string.str_please_provide_a_profile_name, Toast.LENGTH_SHORT).show();
                } else {
                    // Focus and keyboard are dropped before the data is handed off. The picture
                    // path may still be null or blank.
                    binding.edtProfileName.clearFocus();

                    // Hide the keyboard
                    ViewUtilities.hideKeyboard(getActivity(), binding.edtProfileName);

                    if (listener != null) {
                        listener.onBasicDataEntered(name, profilePicturePath);
                    }
                }
            } else if (v.getId() == binding.backButton.getId()) {
                getActivity().onBackPressed();
            } else if (v.getId() == binding.imageProfile.getId()) {
                if (listener != null) {
                    listener.onPictureClicked();
                }
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean visible) {
        // Refreshes views from the stored name and picture when the fragment becomes visible after
        // its view exists.
        if (visible && binding != null) {
            showBasicInfo();
        }
    }

    public void setProfilePicture(String pictureFilePath) {
        // The stored path ends up equal to the argument in every case: stored "a.jpg" with a new
        // null gives null, and a blank stored value is always replaced.
        if (UtilCommon.isNullOrBlank(this.profilePicturePath) || !this.profilePicturePath.equals(pictureFilePath)) {
            this.profilePicturePath = pictureFilePath;
        }
        // Without a view the path is only stored; showBasicInfo applies it later.
        if (binding == null) {
            return;
        }
        // A blank path shows the default drawable.
        if (UtilCommon.isNullOrBlank(pictureFilePath)) {
            binding.imageProfile.setImageBackground(R.drawable.default_profilepic);
            return;
        }
        File picFile = new File(pictureFilePath);
        binding.imageProfile.setImageBackground(picFile);
        // Once a picture is set while resumed and the name is still empty, the name field gets
        // focus after 300 ms.
        if (isResumed()) {
            if (UtilCommon.isNullOrBlank(binding.edtProfileName.getText().toString())) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> binding.edtProfileName.requestFocus(), 300);
            }
        }
    }

    public void setNameText(String name) {
        // Same storage rule as setProfilePicture: afterwards the field equals the argument.
        if (UtilCommon.isNullOrBlank(this.name) || !this.name.equals(name)) {
            this.name = name;
        }
        if (binding == null) {
            return;
        }
        // A blank name leaves the field's current text as it is.
        if (UtilCommon.isNullOrBlank(name)) {
            return;
        }
        // Spans and text are cleared before the new name is set, and the cursor goes to the end,
        // so "Ann" selects position 3.
        binding.edtProfileName.getText().clearSpans();
        binding.edtProfileName.getText().clear();
        binding.edtProfileName.setText(name);
        binding.edtProfileName.setSelection(name.length());
    }

    public final void showBasicInfo() {
        // Needs both a view and an attached activity, since it touches views and logs through the
        // activity.
        if (binding == null || getActivity() == null) {
            return;
        }
        // Passes the stored values back through the setters so they reach the views.
        setNameText(name);
        setProfilePicture(profilePicturePath);
        binding.edtProfileName.setInputType(8433);
        // Queues a log event each time basic info is shown.
        LoggerService.enqueueLog(getActivity(), CircleLog.createEvent("", "SHOWING_BASIC_INFO_ENTRY"));
    }
}
