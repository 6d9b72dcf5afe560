/*
 * Inflates a data-bound gender selection screen and hands the gender group's check-change events
 * to a GenderCheckListener built on this fragment. The back and continue buttons are routed to
 * onClick. On continue, the value in the view model's selectedGender goes to the host through
 * GenderSelectionFragmentListener. The host is cast to that interface on attach, and the reference
 * is dropped on detach.
 */
package com.ixtevo.android.controlers.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragment;
import com.ixtevo.android.databinding.FragmentGenderSelectionBinding;
import com.ixtevo.android.viewmodels.GenderSelectionViewModel;

import app.gender.listeners.GenderCheckListener;

public class GenderSelectionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set only when the attaching activity or context implements the interface; otherwise it stays
     * unset, and onClick skips the callback.
     */
    public GenderSelectionFragmentListener listener;
    public FragmentGenderSelectionBinding binding;
    public GenderSelectionViewModel viewModel;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface throws ClassCastException here, which is
        // swallowed, so the fragment still attaches.
        try {
            listener = (GenderSelectionFragmentListener) activity;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.continueButton.getId()) {
            int selectedGender = viewModel.selectedGender;
            // Zero means no gender has been chosen yet, so a short toast is shown instead of
            // advancing.
            if (selectedGender != 0) {
                if (listener != null) {
                    listener.onGenderSelected(selectedGender);
                }
            } else {
                Toast.makeText(view.getContext(), R.string.str_please_provide_a_gender,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == binding.backButton.getId()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so selectedGender survives configuration changes while the
        // fragment lives.
        viewModel = new ViewModelProvider(this).get(GenderSelectionViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gender_selection, container, false);
        binding.setLifecycleOwner(this);
        binding.genderViewGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
        binding.backButton.setOnClickListener(this);
        binding.continueButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Dropped before detaching so no callback reaches an activity the fragment has left.
        listener = null;
        super.onDetach();
    }

    public interface GenderSelectionFragmentListener {
        void onGenderSelected(int gender);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (GenderSelectionFragmentListener) context;
        } catch (ClassCastException e) {
        }
    }
}
