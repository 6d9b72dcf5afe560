/*
 * Gives the themed dialogs a theme color resource picked by themeType and a shared two-method
 * button callback. Subclasses read themeType through getThemeColorRes and call buttonListener from
 * their buttons.
 */
package com.ixtevo.android.controlers.common.dialog;

import androidx.fragment.app.DialogFragment;

import com.ixtevo.android.R;

public class CustomBaseDialogNew extends DialogFragment {

    public int themeType;

    /**
     * Themes 1 and 4 share a color. 0, and any value not listed, falls back to the same color as
     * theme 5.
     */
    public int getThemeColorRes() {
        if (themeType == 1) {

            return R.color.my_family_color;

        } else if (themeType == 2) {

            return R.color.primary_dark;

        } else if (themeType == 3) {
            return R.color.glucose_heading_back_color;

        } else if (themeType == 4) {
            return R.color.my_family_color;

        } else if (themeType == 5) {
            return R.color.colorHomePrimary;

        } else if (themeType == 6) {
            return R.color.circle_care_default_text;

        }else if (themeType == 7) {
            return R.color.reward_theme_color;

        } else {
            return R.color.colorHomePrimary;
        }
    }

    public interface ButtonListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Optional: every caller in these dialogs checks it for null first.
     */
    public ButtonListener buttonListener;
}
