package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.imageslider.AdImageSlider;

import pl.droidsonroids.gif.GifImageView;

/**
 * Typed view holder for the animated login layout. Every field is final and set once from the
 * views passed to the constructor.
 */
public abstract class ActivityAnimatedLoginBinding extends ViewDataBinding {
    public final AdImageSlider adSlider;
    public final FrameLayout emailArea;
    public final FrameLayout emailButton;
    public final CustomRobotoTextView emailLoginTextView;
    public final ImageView emailLogo;
    public final GifImageView gifImageView;
    public final FrameLayout gmailArea;
    public final FrameLayout gmailLoginButton;
    public final CustomRobotoTextView gmailLoginTextView;
    public final ImageView gmailLogo;
    public final LinearLayout localeContainer;
    public final CustomRobotoTextView localeTextView;
    public final CustomRobotoTextView localeChangeTextView;
    public final CustomRobotoTextView phoneConnectTextView;
    public final CustomRobotoTextView policyTextView;
    public final CustomRobotoTextView welcomeTextView;

    /**
     * Views arrive by position from the subclass. Many arguments share the CustomRobotoTextView
     * type, so reordering parameters still compiles but swaps views. The third-from-last argument
     * goes to localeTextView even though it is assigned late.
     */
    public ActivityAnimatedLoginBinding(Object obj, View rootView, int i, AdImageSlider adSlider, FrameLayout emailArea, FrameLayout emailButton, CustomRobotoTextView emailLoginTextView, ImageView emailLogo, GifImageView gifImageView, FrameLayout gmailArea, FrameLayout gmailLoginButton, CustomRobotoTextView gmailLoginTextView, ImageView gmailLogo, LinearLayout localeContainer, CustomRobotoTextView phoneConnectTextView, CustomRobotoTextView policyTextView, FrameLayout topBar, CustomRobotoTextView localeTextView, CustomRobotoTextView localeChangeTextView, CustomRobotoTextView welcomeTextView) {
        super(obj, rootView, i);
        this.adSlider = adSlider;
        this.emailArea = emailArea;
        this.emailButton = emailButton;
        this.emailLoginTextView = emailLoginTextView;
        this.emailLogo = emailLogo;
        this.gifImageView = gifImageView;
        this.gmailArea = gmailArea;
        this.gmailLoginButton = gmailLoginButton;
        this.gmailLoginTextView = gmailLoginTextView;
        this.gmailLogo = gmailLogo;
        this.localeContainer = localeContainer;
        this.phoneConnectTextView = phoneConnectTextView;
        this.policyTextView = policyTextView;
        this.localeTextView = localeTextView;
        this.localeChangeTextView = localeChangeTextView;
        this.welcomeTextView = welcomeTextView;
    }
}
