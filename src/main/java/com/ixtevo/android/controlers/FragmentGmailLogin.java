/*
 * Signs a user in with Google and reports the result to a host-supplied listener. onCreate builds
 * sign-in options that ask for an ID token, the profile and the email, and creates a
 * GoogleApiClient with this fragment as its callbacks. onStart connects only when Play Services
 * reports success, and onStop disconnects. onConnected launches the sign-in activity once.
 * onActivityResult parses the returned intent, reports success or failure, and shows a waiting
 * overlay after a success.
 */
package com.ixtevo.android.controlers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.FragmentGmailLoginBinding;
import com.ixtevo.android.utilities.CustomTypefaceSpan;
import com.ixtevo.android.utilities.PlayServicesErrorDialogRunnable;
import com.ixtevo.android.utilities.TextHelper;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

public class FragmentGmailLogin extends BaseFragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for the sign-in activity; onActivityResult parses a result only when it carries
     * this code.
     */
    private static final int G_SIGN_IN_OPTION = 1054;

    /**
     * Captured in onCreate and used to build the client and load the font; onStart reads
     * getActivity() again instead.
     */
    public Activity activity;

    public GoogleApiClient googleApiClient;
    public FragmentGmailLoginBinding binding;

    /**
     * Set by the host. Every callback checks it for null, so with no listener set, results and
     * errors are dropped.
     */
    public OnReceiveSignInResult signInListener;

    /**
     * Set on the first onConnected and never reset here, so onConnected launches sign-in at most
     * once per fragment instance.
     */
    private boolean signInLaunched;

    /**
     * Interface to communicate the Sign In activity.
     */
    public interface OnReceiveSignInResult {
        void onSignInSuccess(GoogleSignInAccount account);

        /**
         * Receives code 0 with a fixed message when the result intent is null; otherwise it gets
         * the status code and message from the sign-in result.
         */
        void onSignInError(int errorCode, String errString);

        /**
         * Receives either a ConnectionResult error code or the suspension cause passed to
         * onConnectionSuspended.
         */
        void onConnectionError(int errorCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The ID token is requested for the client id held in a string resource; profile and email
        // are added to the default sign-in scopes.
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.str_gmail_oath_client_id))
                .requestProfile().requestEmail()
                .build();

        // The client is only built here. The connection is made in onStart after the Play Services
        // check.
        googleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gmail_login, container, false);
        // MULTIPLY with white tints the spinner's indeterminate drawable.
        binding.progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        String strGoogle = getString(R.string.acc_type_google);
        String strQuery = getString(R.string.join_with_acc_type, strGoogle);
        sb.append(strQuery);

        // If the formatted query were "Join with Google", strGoogle would start at 10 and end at
        // 16, and only those six characters would get the medium font. If the word is missing,
        // indexOf gives -1 and no span is set.
        int startIndex = strQuery.indexOf(strGoogle);
        int endIndex = strGoogle.length() + startIndex;
        if (startIndex != -1 && startIndex <= endIndex) {
            Typeface mediumFont = TextHelper.loadFont(activity, R.font.roboto_medium);
            sb.setSpan(new CustomTypefaceSpan("", mediumFont), startIndex, endIndex, 0);
        }

        binding.loginGoogleTv.setText(sb);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Launches sign-in at once if the client is already connected when the view is created;
        // otherwise onConnected launches it after onStart connects.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(signInIntent, G_SIGN_IN_OPTION);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Activity activity = getActivity();
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        boolean availableToInstall = false;
        // A finishing activity, a resolvable error (which posts a dialog) and an unresolvable
        // error all leave availableToInstall false. Only SUCCESS reaches connect().
        if (!activity.isFinishing()) {
            int status = api.isGooglePlayServicesAvailable(activity);
            if (status != ConnectionResult.SUCCESS) {
                if (api.isUserResolvableError(status)) {
                    activity.runOnUiThread(new PlayServicesErrorDialogRunnable(activity, api, status));
                }
            } else {
                availableToInstall = true;
            }
        }
        if (!availableToInstall) {
            return;
        }
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        if (googleApiClient != null) {
            // Pairs with connect() in onStart, so every return to the foreground reconnects, and
            // onConnected's flag keeps those reconnects from relaunching sign-in.
            googleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is reported as error code 0 before the request code is checked.
        if (data == null) {
            if (signInListener != null) {
                signInListener.onSignInError(0, "Google data is empty");
            }
            return;
        }
        if (requestCode == G_SIGN_IN_OPTION) {
            // The client is signed out before the result is read; the account is taken from the
            // returned intent, not from the client.
            if (googleApiClient != null && googleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(googleApiClient);
            }
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                if (signInListener != null) {
                    signInListener.onSignInSuccess(result.getSignInAccount());
                    // The waiting overlay appears only when a listener is present to take the
                    // account.
                    binding.loadingLayout.setVisibility(View.VISIBLE);
                    binding.messageTextView.setText(R.string.pls_wait);
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                if (signInListener != null) {
                    signInListener.onSignInError(result.getStatus().getStatusCode(), result.getStatus().getStatusMessage());
                }
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The first successful connection opens sign-in; later reconnects from onStart do not.
        if (googleApiClient.isConnected() && !signInLaunched) {
            signInLaunched = true;
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(signInIntent, G_SIGN_IN_OPTION);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (signInListener != null) {
            signInListener.onConnectionError(connectionResult.getErrorCode());
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Forwards the suspension cause as if it were a connection error code.
        if (signInListener != null) {
            signInListener.onConnectionError(i);
        }
    }
}
