/*
 * Holds typed references to the views of the animated login screen, so activity code can reach
 * them without looking them up by ID. A concrete subclass finds the views and hands them to the
 * constructor, which stores each one in a public final field. The fields are set once and never
 * reassigned, so they stay valid for the life of the binding.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.imageslider.AdImageSlider;

import pl.droidsonroids.gif.GifImageView;

public abstract class ActivityAnimatedLoginBinding extends ViewDataBinding {
    public final AdImageSlider adSv;
    public final FrameLayout emailArea;
    public final FrameLayout emailButton;
    public final CustomRobotoTextView emailLoginTv;
    public final ImageView emailLogo;
    public final GifImageView gifIv;
    public final FrameLayout gmailArea;
    public final FrameLayout gmailLoginButton;
    public final CustomRobotoTextView gmailLoginTv;
    public final ImageView gmailLogo;
    public final LinearLayout localeContainer;
    public final CustomRobotoTextView localeTextView;
    public final CustomRobotoTextView localeChangeTextView;
    public final CustomRobotoTextView phoneConnectTv;
    public final CustomRobotoTextView policyTextView;
    public final CustomRobotoTextView topBar;
    public final CustomRobotoTextView welcomeTv;

    /**
     * The parameter order differs from the field order: the two locale text views come after
     * topBar here, so a subclass must pass them in this order or the references land in the wrong
     * fields. obj, rootView and i go unchanged to ViewDataBinding as the binding component, the
     * root view and the local field count.
     */
    public ActivityAnimatedLoginBinding(Object obj, View rootView, int i, AdImageSlider adSlider, FrameLayout emailArea, FrameLayout emailButton, CustomRobotoTextView emailLoginTextView, ImageView emailLogo, GifImageView gifImageView, FrameLayout gmailArea, FrameLayout gmailLoginButton, CustomRobotoTextView gmailLoginTextView, ImageView gmailLogo, LinearLayout localeContainer, CustomRobotoTextView phoneConnectTextView, CustomRobotoTextView policyTextView, CustomRobotoTextView topBar, CustomRobotoTextView localeTextView, CustomRobotoTextView localeChangeTextView, CustomRobotoTextView welcomeTextView) {
        super(obj, rootView, i);
        this.adSv = adSlider;
        this.emailArea = emailArea;
        this.emailButton = emailButton;
        this.emailLoginTv = emailLoginTextView;
        this.emailLogo = emailLogo;
        this.gifIv = gifImageView;
        this.gmailArea = gmailArea;
        this.gmailLoginButton = gmailLoginButton;
        this.gmailLoginTv = gmailLoginTextView;
        this.gmailLogo = gmailLogo;
        this.localeContainer = localeContainer;
        this.phoneConnectTv = phoneConnectTextView;
        this.policyTextView = policyTextView;
        this.topBar = topBar;
        this.localeTextView = localeTextView;
        this.localeChangeTextView = localeChangeTextView;
        this.welcomeTv = welcomeTextView;
    }
}
