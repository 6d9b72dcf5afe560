/*
 * Fragment that inflates a login layout and labels its button with a localized phrase in which the
 * account type is set in a medium font. When its view is destroyed, it cancels pending Volley
 * requests tagged with its class name.
 */
package com.ixtevo.android.controlers;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.FragmentFbLoginBinding;
import com.ixtevo.android.utilities.CustomTypefaceSpan;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

public class FragmentFaceBook extends BaseFragment {
    /**
     * Serves as the Volley cancel tag in onDestroyView, so requests meant to end with this view
     * must be queued under this tag.
     */
    public static final String TAG = FragmentFaceBook.class.getSimpleName();
    public FragmentFbLoginBinding binding;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fb_login, container, false);
        binding.progressBar.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);

        TextView loginButton = binding.fbLoginButton;
        String accountType = getString(R.string.acc_type_facebook);
        TextHelper textHelper = TextHelper.INSTANCE;
        Typeface typeface = TextHelper.getFont(loginButton.getContext(), R.font.roboto_medium);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String text = loginButton.getContext().getString(R.string.join_with_acc_type, accountType);
        builder.append(text);
        // Show the account type part of the text in the medium font
        int start = text.indexOf(accountType);
        int end = accountType.length() + start;
        builder.setSpan(new CustomTypefaceSpan("", typeface), start, end, 0);
        loginButton.setText(builder);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super.onDestroyView stops late responses to these requests from being
        // delivered.
        VolleyRequestManager.getInstance(getActivity()).cancelAll(TAG);
        super.onDestroyView();
    }
}
