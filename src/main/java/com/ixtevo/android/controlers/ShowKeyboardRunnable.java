/*
 * Runnable that shows the soft keyboard for the given fragment's confirmation-code field, using
 * its host activity; run it only after the fragment's view exists, since it reads mBinding.
 */
package com.ixtevo.android.controlers;

import com.ixtevo.android.utilities.ViewUtilities;

public class ShowKeyboardRunnable implements Runnable {

    public final SubmitConfirmationCodeLoginFragment fragment;

    public ShowKeyboardRunnable(SubmitConfirmationCodeLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ViewUtilities.showKeyboard(fragment.getActivity(), fragment.mBinding.confirmationCode);
    }
}
