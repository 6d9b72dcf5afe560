/*
 * Runs phone-number sign-in with Firebase inside one activity. The fragments report the entered
 * number, a submitted code or a resend request through the PhoneVerificationFragmentListener
 * callbacks. startPhoneVerification asks PhoneAuthProvider for a code, and its callbacks store the
 * verification id and resend token, show the code screen when an SMS code arrives, and report
 * errors in dialogs or on the number screen. The number, the verification id and
 * mVerificationState are written to the saved state and read back in onCreate. onStart then
 * restarts verification for state 2 or reloads the user for state 3.
 */
package com.ixtevo.android.controlers.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseActivity;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.SubmitConfirmationCodeLoginFragment;
import com.ixtevo.android.controlers.common.listeners.PhoneVerificationFragmentListener;
import com.ixtevo.android.controlers.home.dialog.CompletableProgressDialog;
import com.ixtevo.android.databinding.ActivityFirebasePhoneAuthenticationBinding;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import com.ixtevo.android.utilities.firebase.FirebaseAuthError;
import app.home.listeners.FireBasePhoneResetRunnable;
import app.home.listeners.PhoneAuthBackClickListener;
import app.home.listeners.PhoneAuthFailureListener;
import app.home.listeners.PhoneAuthSuccessListener;
import app.home.listeners.PhoneTokenCompleteListener;

import java.util.concurrent.TimeUnit;

/**
 * This activity controls the Firebase phone auth and is responsible for hosting the fragments
 * for verifying phone numbers and submitting confirmation codes.
 */
public class FireBasePhoneAuthentication extends BaseActivity
        implements PhoneVerificationFragmentListener {

    /**
     * Used as the log tag and as the tag whose pending Volley requests onDestroy cancels.
     */
    public static final String TAG = FireBasePhoneAuthentication.class.getSimpleName();

    /**
     * Extra key for the phone number.
     */
    public static final String EXTRA_PHONE_NUMBER = "extra_phone_number";

    /**
     * The number being verified, set by onPhoneNumberEntered or read back from the saved state,
     * and passed to startPhoneVerification and to the code fragment's arguments.
     */
    public String mPhoneNumber;
    /**
     * Set in onCodeSent and restored with the instance state; onPhoneVerificationCode builds the
     * credential from it.
     */
    public String mVerificationId;
    /**
     * The token from the latest onCodeSent; startPhoneVerification passes it back only when
     * isResend is true.
     */
    public PhoneAuthProvider.ForceResendingToken mResendToken;

    /**
     * The current verification state: 1 entering the number, 2 verification in progress,
     * 3 reload the signed-in user on start.
     */
    public int mVerificationState;

    /**
     * The progress dialog currently shown.
     */
    public CompletableProgressDialog progressDialog;

    /**
     * Whether the instance state has been saved.
     */
    public boolean isStateSaved;

    /** We need to check if activity is destroyed and avoid calling api callback */
    public Boolean isDestroyed = false;

    /**
     * Read only on a fresh start; a restored start returns before this field is assigned.
     */
    public Profile profile;


    /**
     * Shows the title in the layout's own title view; super is not called.
     */
    @Override
    public void setTitle(int titleId) {
        binding.titleTextView.setText(titleId);
    }

    /**
     * The handler that has the reset runnable queued.
     */
    public Handler mHandler;
    /**
     * The data-binding object for the activity layout, set in onCreate and used for the toolbar,
     * the title view and the fragment container.
     */
    public ActivityFirebasePhoneAuthenticationBinding  binding;
    


    /**
     * A fresh start shows VerifyPhoneNumberFragment with the number from the intent. A restored
     * start reads back the number, verification id and state, and the fragment manager restores
     * the fragments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_firebase_phone_authentication);

        // A Handler made here on the main thread posts to the main looper; onDestroy removes
        // everything queued on it.
        mHandler = new Handler();
        // Starts as 1 (entering the number); the restored-state branch below may overwrite it.
        mVerificationState = 1;

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(new PhoneAuthBackClickListener(this));

        binding.toolbar.setCameraDistance(3.0f);



        Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
        if (backArrow != null) {
            // mutate() gives this drawable its own state, so the color filter does not tint other
            // uses of the same resource.
            backArrow.mutate();
            backArrow.setColorFilter(ContextCompat.getColor(this, R.color.my_family_color), PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(backArrow); // set a custom icon
        }

        // check if the state has been saved
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {

            // These keys match the ones written in onSaveInstanceState; a missing key yields null.
            mPhoneNumber = savedInstanceState.getString("KEY_VERIFICATION_PHONE");
            mVerificationId = savedInstanceState.getString("KEY_VERIFICATION_ID");

            // The state is stored as a Serializable Integer, so it is read back only when present,
            // with 1 as the fallback.
            if (savedInstanceState.getSerializable("KEY_STATE") != null) {
                mVerificationState = savedInstanceState.getInt("KEY_STATE", 1);
            }

            // return to continue to the onCreate flow from the saved state
            return;
        }

        // A missing profile ends the activity before any fragment or verification is set up.
        profile = GlobalCache.getInstance(this).getCurrentProfile();
        if (profile == null) {
            AppHelper.handleMissingProfile(this);
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile found null");
            finish();
            return;
        }

        // The number from the starting intent is only handed to VerifyPhoneNumberFragment as an
        // argument; mPhoneNumber stays unset until onPhoneNumberEntered runs.
        String phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);

        Fragment fragment = new VerifyPhoneNumberFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_PHONE_NUMBER, phoneNumber);
        fragment.setArguments(args);
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        transaction
                .replace(R.id.fragment_verify_phone, fragment, VerifyPhoneNumberFragment.TAG);
        // The first screen is kept off the back stack, so Back with an empty stack falls through
        // to super.onBackPressed and leaves the activity.
        transaction.disallowAddToBackStack();
        transaction.commit();
    }

    @Override
    public void onPhoneVerificationDone() {
        // Uses the number stored by onPhoneNumberEntered, so that callback has to arrive before
        // this one.
        startPhoneVerification(mPhoneNumber, false);
        showProgressDialog(getString(R.string.verifying));
    }

    @Override
    public void onPhoneVerificationBack() {
        // Passing true makes startPhoneVerification send the saved mResendToken, which asks for
        // the code again instead of starting a new request.
        startPhoneVerification(mPhoneNumber, true);
        showProgressDialog(getString(R.string.str_resending));
    }

    @Override
    public void onPhoneVerificationCode(String code) {
        // Any exception from building the credential from mVerificationId and the code, or from
        // starting sign-in, is logged; the progress dialog is then closed and the exception's
        // message shown.
        try {
            showProgressDialog(getString(R.string.verifying));
            signInWithCredential(PhoneAuthProvider.getCredential(mVerificationId, code));
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logError(TAG, "confirmation code failed: " + e.toString());
            dismissProgressDialog();
            showErrorDialog(e.getLocalizedMessage(), null);
        }
    }

    @Override
    public void onPhoneNumberEntered(String phoneNumber) {
        // Only stores the number; verification starts later in onPhoneVerificationDone.
        mPhoneNumber = phoneNumber;
    }


    /**
     * Hide the progress dialog, allowing a state loss.
     */
    public final void dismissProgressDialog() {
        // Nulling the field lets the next showProgressDialog create a new dialog.
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    /**
     * Finish the activity and return an intent containing the phone number.
     */
    public final void finishWithPhoneNumber() {
        Intent data = new Intent();
        // Reads the number from the signed-in Firebase user, so this is meant to run only after
        // sign-in has succeeded.
        data.putExtra(EXTRA_PHONE_NUMBER, FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        setResult(Activity.RESULT_OK, data);
        ViewUtilities.hideKeyboard(this);
        finish();
    }

    /**
     * @return the {@link SubmitConfirmationCodeLoginFragment} from the {@link FragmentManager}, or null.
     */
    public final SubmitConfirmationCodeLoginFragment findSubmitCodeFragment() {
        // Returns null until the code fragment's transaction has been executed, or after Back pops
        // it.
        return (SubmitConfirmationCodeLoginFragment) getSupportFragmentManager()
                .findFragmentByTag(SubmitConfirmationCodeLoginFragment.TAG);
    }


    /**
     * Reload the user.
     */
    public final void reloadUser(FirebaseUser firebaseUser) {
        // getIdToken(true) forces a token refresh from the server; PhoneTokenCompleteListener
        // handles the result.
        firebaseUser
                .getIdToken(true)
                .addOnCompleteListener(new PhoneTokenCompleteListener(this));
    }

    /**
     * Start phone number verification.
     *
     * @param phoneNumber the phone number to verify
     * @param isResend  whether the code is requested again with the saved resend token
     */
    public final void startPhoneVerification(String phoneNumber, boolean isResend) {
        // State 2 is what onStart checks to restart verification after the activity comes back,
        // for example after recreation.
        mVerificationState = 2;

        PhoneAuthProvider phoneAuthProvider = new PhoneAuthProvider(
                FirebaseAuth.getInstance(FirebaseApp.getInstance()));

        // The timeout is 120000 ms, which is two minutes. A resend passes mResendToken, and a
        // first request passes null.
        phoneAuthProvider.verifyPhoneNumber(phoneNumber,
                120000L, TimeUnit.MILLISECONDS, this,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken resendToken) {

                        // Save the verification id
                        mVerificationId = verificationId;
                        // The id and token are stored before the isDestroyed check, so a later
                        // code submission or resend can still use them.
                        mResendToken = resendToken;
                        // Callbacks can arrive after onDestroy; returning here avoids touching
                        // dialogs and fragments of a destroyed activity.
                        if (isDestroyed) {
                            return;
                        }
                        String messageToast = getString(R.string.code_sent);

                        if (progressDialog != null) {
                            progressDialog.setCompletionMessage(messageToast);
                        }

                        // FireBasePhoneResetRunnable runs 750 ms later on mHandler; onDestroy
                        // removes it if it has not run yet.
                        mHandler.postDelayed(new FireBasePhoneResetRunnable(FireBasePhoneAuthentication.this), 750);
                        // When the code screen is already showing, as after a resend, its input is
                        // cleared so the new code starts from an empty field.
                        if (findSubmitCodeFragment() != null) {
                            // submit fragment
                            findSubmitCodeFragment().mBinding.confirmationCode.setText("");
                        }
                    }

                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                        if (isDestroyed) {
                            return;
                        }
                        // A completed verification with no SMS code is signed in at once; with a
                        // code, the code screen is shown, filled in and then signed in.
                        if (TextUtils.isEmpty(credential.getSmsCode())) {
                            signInWithCredential(credential);
                        } else {
                            // The replace is committed asynchronously, so findSubmitCodeFragment
                            // on the next line may still return null; the check below covers that
                            // case.
                            showSubmitCodeFragment();
                            SubmitConfirmationCodeLoginFragment codeFragment = findSubmitCodeFragment();
                            showProgressDialog(getString(R.string.retrieving_sms));

                            if (codeFragment != null) {
                                codeFragment.
                                        mBinding.confirmationCode.setText(String.valueOf(credential.getSmsCode()));
                            }

                            signInWithCredential(credential);
                        }
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        if (isDestroyed) {
                            return;
                        }
                        // Errors are reported only while the number screen can still be found by
                        // its tag; otherwise the callback returns and shows nothing.
                        VerifyPhoneNumberFragment fragment = (VerifyPhoneNumberFragment)
                                getSupportFragmentManager().findFragmentByTag(VerifyPhoneNumberFragment.TAG);
                        if (fragment == null) {
                            return;
                        }

                        // FirebaseAuthError maps the auth exception to an enum; its ordinal
                        // chooses between a dialog, an inline error on the number screen, or a
                        // generic dialog showing the error's description.
                        if (e instanceof FirebaseAuthException) {
                            FirebaseAuthError errorCode = FirebaseAuthError.fromException((FirebaseAuthException) e);
                            // 15: too many attempts, 25: invalid number, 32: quota exceeded
                            switch (errorCode.ordinal()) {
                                case 15:
                                    showErrorDialog(getString(R.string.error_too_many_attempts), null);
                                    dismissProgressDialog();
                                    break;

                                case 25:
                                    String invalidAccount = getString(R.string.str_enter_valid_number);
                                    fragment.binding.phoneNumberErrorTextView.setText(invalidAccount);
                                    dismissProgressDialog();
                                    break;

                                case 32:
                                    showErrorDialog(getString(R.string.error_quota_exceeded), null);
                                    dismissProgressDialog();
                                    break;

                                default:
                                    BaseFragmentDagger_MembersInjector.logWarn(TAG, errorCode.getDescription() + " '\n " + e);

                                    dismissProgressDialog();
                                    showErrorDialog(errorCode.getDescription(), null);
                            }
                        } else {
                            // Errors that are not auth exceptions are logged, and their localized
                            // message is shown in a dialog.
                            BaseFragmentDagger_MembersInjector.logWarn(TAG, e.getLocalizedMessage());
                            dismissProgressDialog();
                            showErrorDialog(e.getLocalizedMessage(), null);
                        }

                    }
                }, isResend ? mResendToken : null);
    }

    /**
     * @param message Message to display in the dialog.
     * @param listener (Nullable) listener for the dialog button.
     */
    public final void showErrorDialog(String message, DialogInterface.OnClickListener listener) {
        // Builds and shows a one-button dialog; a null listener just closes it on OK.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, listener);
        builder.show();
    }

    /**
     * Show a progress dialog with a message.
     *
     * @param message The message to display in the dialog.
     */
    public final void showProgressDialog(String message) {
        // dismissProgressDialog always clears the field, so the check below is always true and
        // each call adds a new dialog.
        dismissProgressDialog();

        if (progressDialog == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            CompletableProgressDialog completableProgressDialog = new CompletableProgressDialog();
            FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
            backStackRecord.add(completableProgressDialog, CompletableProgressDialog.TAG);
            backStackRecord.commitAllowingStateLoss();
            progressDialog = completableProgressDialog;
        }

        // Show the message
        if (progressDialog.progressBar != null) {
            // progressBar is used as a sign that the dialog's views exist; only then can the
            // message be set directly.
            progressDialog.progressMsg.setText(message);
        } else {
            // The dialog's views aren't created yet; keep the message for later.
            progressDialog.pendingMessage = message;
        }
    }


    public final void showSubmitCodeFragment() {
        if (findSubmitCodeFragment() != null) {
            return;
        }
        // The code fragment gets the current number as its argument, the same way the number
        // fragment gets it in onCreate.
        String phoneNumber = mPhoneNumber;
        Fragment fragment = new SubmitConfirmationCodeLoginFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_PHONE_NUMBER, phoneNumber);
        fragment.setArguments(args);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_verify_phone,
                fragment,
                SubmitConfirmationCodeLoginFragment.TAG);
        // Unlike the first screen, this one goes on the back stack, which is what lets
        // onBackPressed pop back to the number screen.
        transaction.addToBackStack(null);

        // The commit is skipped once the activity is finishing or destroyed, so the fragment is
        // then not shown at all.
        if (!isFinishing() && !isDestroyed) {
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Sign in with {@link PhoneAuthCredential}.
     */
    public final void signInWithCredential(PhoneAuthCredential credential) {
        // Both listeners are registered with this activity, so Firebase drops them when the
        // activity stops.
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnSuccessListener(this, new PhoneAuthSuccessListener(this))
                .addOnFailureListener(this, new PhoneAuthFailureListener(this));
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only the code screen is added to the back stack, so a non-empty stack means the code
        // screen is showing.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // change state and call super.
            mVerificationState = 1;
            // Returning to state 1 first keeps onStart from restarting verification after the pop.
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // putSerializable boxes the int as an Integer, which is why onCreate checks
        // getSerializable before reading it.
        outState.putSerializable("KEY_STATE", mVerificationState);
        outState.putString("KEY_VERIFICATION_PHONE", mPhoneNumber);
        outState.putString("KEY_VERIFICATION_ID", mVerificationId);
        // Marks the saved state; onRestoreInstanceState clears the mark again.
        isStateSaved = true;

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        isStateSaved = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        // check if we need to proceed with phone verification or reload the user
        if (mVerificationState == 2) {
            // Verification was in progress when the activity stopped or was recreated, so the code
            // is requested again for the same number.
            startPhoneVerification(mPhoneNumber, false);

        } else if (mVerificationState == 3) {
            // State 3 reloads the current Firebase user instead of verifying again.
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            reloadUser(firebaseUser);
        }
    }

    @Override
    public void onDestroy() {
        // Set first, so callbacks that arrive during or after teardown return early.
        isDestroyed = true;
        // Passing null removes every callback and message queued on mHandler, including any
        // pending reset runnable.
        mHandler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
        ViewUtilities.hideKeyboard(this);
        // Cancels queued Volley requests tagged with TAG, so their responses do not reach this
        // activity.
        VolleyRequestManager.getInstance(this).cancelAll(TAG);
        super.onDestroy();
    }
}
