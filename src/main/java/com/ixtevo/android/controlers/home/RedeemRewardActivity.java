/*
 * Shows one reward's redemption screen and runs its redeem flow. onCreate copies the reward's
 * display data from Intent extras into fields and styles the bound layout with the supplied
 * colors. When the device is online, onCreate also hides the redeem button and asks
 * RewardHelper.checkRedeemable whether this profile may redeem, handing the activity to
 * RedeemResponseHandler2. Tapping redeem either calls redeem(false) directly or, for shippable
 * rewards, opens ShippingAddressActivity; onActivityResult then calls redeem(true) once an address
 * comes back. shippingAddress is the state shared between onActivityResult and redeem, and
 * redeem's listener switches the layout to a success, refusal or error state.
 */
package com.ixtevo.android.controlers.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.home.dialog.ShippingWarningDialog;
import com.ixtevo.android.databinding.RedeemRewardLayoutBinding;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.RedeemStat;
import com.ixtevo.android.models.home.ImageResource;
import com.ixtevo.android.models.home.ShippingAddress;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.GoExternalHelper;
import com.ixtevo.android.utilities.RewardHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.views.common.custom.CustomClickSpan;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.util.CommonHelper;
import app.home.listeners.RedeemResponseHandler2;

import java.util.ArrayList;
import java.util.Date;

/**
 * Screen state lives in public fields; most are filled in onCreate from the launching Intent,
 * while shippingAddress is set by onActivityResult and read or cleared by redeem.
 */
public class RedeemRewardActivity extends SupportActivity {

    /**
     * Used as the tag for image loading, the redeemability check, the redeem request and the
     * ShippingWarningDialog.
     */
    public static final String TAG = RedeemRewardActivity.class.getSimpleName();

    /**
     * Binding for redeem_reward_layout; every view access goes through it, so it must be set
     * before any listener or callback runs.
     */
    public RedeemRewardLayoutBinding binding;

    /**
     * Current profile from GlobalCache; its getProfileID() identifies the user in both the
     * redeemability check and the redeem request, so both calls need it non-null.
     */
    public Profile profile;
    /**
     * Banner image from the "image_Res" extra; when null, a placeholder drawable is shown instead.
     */
    public ImageResource imageResource;
    /**
     * Raw extra strings; the four color values go to Color.parseColor, so when present they must
     * be strings it accepts, such as "#FF8800". Blank colors and texts leave the layout defaults
     * in place.
     */
    public String textColor, backgroundColor, buttonTextColor, buttonColor, feedActionText, redeemCondition,
            feedSubtitleText, providerBrand, feedId;
    /**
     * When true, the screen shows the shipping confirmation text and the redeem button collects an
     * address before redeeming.
     */
    public boolean shippable;
    /**
     * Sent with the redeem request; its value comes from the "created_Date" millis extra, which
     * defaults to 0, the Unix epoch, when absent.
     */
    public Date createdDate;
    /**
     * Address returned by ShippingAddressActivity; redeem(false) nulls it so a non-shipping
     * request never carries an earlier address.
     */
    public ShippingAddress shippingAddress;
    /**
     * Passed to ShippingAddressActivity as COUNTRY_LIST; it starts as an empty list.
     */
    public ArrayList<String> countryList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        profile = GlobalCache.getInstance(this).getCurrentProfile();

        // DataBindingUtil inflates the layout and returns the binding, so the views used below
        // exist only after this call.
        binding = DataBindingUtil.setContentView(this, R.layout.redeem_reward_layout);

        Intent intent = getIntent();
        // Keys must match the launcher's extras exactly, including case; a missing string extra
        // yields null, which the blank checks further down treat as keeping the default.
        feedId = intent.getStringExtra("feed_ID");
        shippable = intent.getBooleanExtra("is_Shippable", false);
        createdDate = new Date();
        // The time from new Date() is immediately replaced, so createdDate reflects only the
        // extra.
        createdDate.setTime(intent.getLongExtra("created_Date", 0));
        imageResource = intent.getParcelableExtra("image_Res");
        textColor = intent.getStringExtra("text_Color");
        backgroundColor = intent.getStringExtra("bg_Color");
        buttonTextColor = intent.getStringExtra("btn_Text_Color");
        buttonColor = intent.getStringExtra("btn_Color");
        feedActionText = intent.getStringExtra("feed_Action_text");
        feedSubtitleText = intent.getStringExtra("feed_Subtitile_text");
        providerBrand = intent.getStringExtra("provider_Brand");
        redeemCondition = intent.getStringExtra("redeem_Condition");

        // Shippable rewards swap redeemCondition for shippableLayout and build a confirmation
        // sentence whose terms and disclaimers words become clickable links.
        if (shippable) {
            binding.shippableLayout.setVisibility(View.VISIBLE);
            binding.redeemCondition.setVisibility(View.GONE);
            String terms = getString(R.string.reward_redemtion_terms);
            String disclaimers = getString(R.string.disclaimers);
            // The format string receives the action text plus the two link words; the spans below
            // find those words again in the formatted result.
            String content = getString(R.string.shippabl_item_confirmation, feedActionText, terms, disclaimers);
            SpannableStringBuilder spannableString = CommonHelper.toSpannableBuilder(content);
            // indexOf finds the first occurrence, so if feedActionText already contains the terms
            // word, the link lands there. Example: terms found at index 40 with length 12 gives a
            // span over 40 to 52, end exclusive.
            final int startIndex = content.indexOf(terms);
            final int endIndex = startIndex + terms.length();
            String url = "http://www.rewards-portal.example/rewards-terms-conditions/";
            // Both span colors come from parseColor on textColor and buttonColor without a blank
            // check, so this branch needs both extras to be valid color strings.
            spannableString.setSpan(new CustomClickSpan(this, Color.parseColor(textColor), Color.parseColor(buttonColor), 6, true) {
                @Override
                public void onClick(View widget) {
                    clicked = true;
                    BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(RedeemRewardActivity.this, widget, url);
                    clicked = false;
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Same lookup for the disclaimers word; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
            // at either edge outside the link.
            final int startIndex1 = content.indexOf(disclaimers);
            final int endIndex1 = startIndex1 + disclaimers.length();
            String disclaimerUrl = "http://www.rewards-portal.example/disclaimer/#reward-disclaimer";
            spannableString.setSpan(new CustomClickSpan(this, Color.parseColor(textColor), Color.parseColor(buttonColor), 6, true) {
                @Override
                public void onClick(View widget) {
                    clicked = true;
                    BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(RedeemRewardActivity.this, widget, disclaimerUrl);
                    clicked = false;
                }
            }, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.shippableConfirmation.setText(spannableString);
        } else {
            binding.shippableLayout.setVisibility(View.GONE);
            binding.redeemCondition.setVisibility(View.VISIBLE);
        }

        // The bitmap of fullForm is captured at tap time, so the shared image shows whatever
        // state, code or shipping details, is on screen then.
        binding.shareButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                Bitmap bitmap = ViewUtilities.getBitmapFromView(binding.fullForm);
                GoExternalHelper.shareBitmap(RedeemRewardActivity.this, bitmap, new GoExternalHelper.OnIntentCreatedListener() {
                    @Override
                    public void onIntentCreated(Intent intent) {
                        // onActivityResult does not handle request code 12333, so returning from
                        // the share target changes nothing here.
                        GoExternalHelper.startActivitySafely(RedeemRewardActivity.this, intent, 12333);
                    }
                });
            }
        });

        binding.redeemButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                // Shippable rewards need an address first; redeeming continues in onActivityResult
                if (shippable) {
                    Intent shippingIntent = new Intent(RedeemRewardActivity.this, ShippingAddressActivity.class);
                    shippingIntent.putExtra("TEXT_COLOR", textColor);
                    shippingIntent.putExtra("BTN_COLOR", buttonColor);
                    shippingIntent.putStringArrayListExtra("COUNTRY_LIST", countryList);
                    // 3424 is the request code onActivityResult matches to pick up the address.
                    startActivityForResult(shippingIntent, 3424);
                } else {
                    // Non-shippable rewards redeem at once; passing false also clears any stored
                    // address.
                    redeem(false);
                }
            }
        });

        binding.crossButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                onBackPressed();
            }
        });

        // Image width is the screen width minus UtilCommon.toPixels(this, 16.0f); on a
        // 1080-pixel-wide screen where that call returns 42, the target width is 1038.
        if (imageResource != null) {
            Point p = ViewUtilities.getScreenSize(this);
            p.x = p.x - UtilCommon.toPixels(this, 16.0f);
            FeedHelper.loadResourceImage(this, TAG, imageResource, binding.image, p, 0, true, true, true);
        } else
            binding.image.setImageResource(R.drawable.reward_banner_placeholder);

        // The text color applies to every label and the share icon. anyQueryText gets its
        // underline and link listener only inside this check, so with a blank textColor it is not
        // clickable.
        if (!UtilCommon.isNullOrBlank(textColor)) {
            binding.congratsText.setTextColor(Color.parseColor(textColor));
            binding.congratsMessageText.setTextColor(Color.parseColor(textColor));
            binding.rewardForm.setTextColor(Color.parseColor(textColor));
            binding.rewardSubtitleText.setTextColor(Color.parseColor(textColor));
            binding.rewardUsage.setTextColor(Color.parseColor(textColor));
            binding.rewardUsageBrand.setTextColor(Color.parseColor(textColor));
            binding.rewardUsageDesc.setTextColor(Color.parseColor(textColor));
            binding.rewardAboutText.setTextColor(Color.parseColor(textColor));
            binding.redeemedCodeText.setTextColor(Color.parseColor(textColor));
            binding.redeemCodeText.setTextColor(Color.parseColor(textColor));
            binding.showCodeText.setTextColor(Color.parseColor(textColor));
            binding.statusText.setTextColor(Color.parseColor(textColor));
            binding.redeemDateText.setTextColor(Color.parseColor(textColor));
            binding.shareIcon.setColorFilter(Color.parseColor(textColor));
            binding.shareText.setTextColor(Color.parseColor(textColor));
            binding.shippableItem.setTextColor(Color.parseColor(textColor));
            binding.shippableDesc.setTextColor(Color.parseColor(textColor));
            binding.shippableConfirmation.setTextColor(Color.parseColor(textColor));
            binding.froShipmentText.setTextColor(Color.parseColor(textColor));
            binding.shipToText.setTextColor(Color.parseColor(textColor));
            binding.trackingNumberText.setTextColor(Color.parseColor(textColor));
            binding.estimatedDeliveryText.setTextColor(Color.parseColor(textColor));
            binding.shipToAddressText.setTextColor(Color.parseColor(textColor));
            binding.shippingAddressText.setTextColor(Color.parseColor(textColor));

            binding.anyQueryText.setTextColor(Color.parseColor(textColor));
            binding.anyQueryText.setPaintFlags(binding.anyQueryText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.anyQueryText.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(RedeemRewardActivity.this, v, "http://www.rewards-portal.example/rewards/");
                }
            });
        }
        if (!UtilCommon.isNullOrBlank(buttonColor)) {
            ((GradientDrawable) binding.redeemButton.getBackground()).setColor(Color.parseColor(buttonColor));
            // The condition text takes the button color, not textColor.
            binding.redeemCondition.setTextColor(Color.parseColor(buttonColor));
        }
        if (!UtilCommon.isNullOrBlank(buttonTextColor))
            binding.redeemButton.setTextColor(Color.parseColor(buttonTextColor));
        if (!UtilCommon.isNullOrBlank(backgroundColor))
            binding.backgroundLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        // Each text override is skipped when its value is blank, leaving the layout's default
        // text.
        if (!UtilCommon.isNullOrBlank(feedActionText)) binding.redeemButton.setText(feedActionText);
        if (!UtilCommon.isNullOrBlank(feedSubtitleText))
            binding.rewardSubtitleText.setText(feedSubtitleText);
        if (!UtilCommon.isNullOrBlank(providerBrand))
            binding.rewardUsageBrand.setText(providerBrand);
        if (!UtilCommon.isNullOrBlank(redeemCondition))
            binding.rewardUsageDesc.setText(redeemCondition);
        // The about link is always underlined and clickable, whatever textColor holds.
        binding.rewardAboutText.setPaintFlags(binding.rewardAboutText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.rewardAboutText.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(RedeemRewardActivity.this, v, "http://www.rewards-portal.example/rewards/");
            }
        });

        // When offline, only a toast appears; the redeem button stays enabled and visible, and
        // redeem repeats the same connectivity check when tapped.
        if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.str_connect_to_internet, Toast.LENGTH_LONG).show();
        } else {
            // When online, the button is disabled and hidden and the congrats area is swapped for
            // a spinner while checkRedeemable runs; RedeemResponseHandler2 receives this activity
            // to act on the answer.
            binding.redeemButton.setEnabled(false);
            binding.redeemButton.setVisibility(View.GONE);
            binding.buttonProgress.setVisibility(View.VISIBLE);
            binding.congratsProgress.setVisibility(View.VISIBLE);
            binding.congratsLayout.setVisibility(View.INVISIBLE);
            RewardHelper.checkRedeemable(this, feedId, profile.getProfileID(), TAG, new RedeemResponseHandler2(this));
        }
    }

    /**
     * Sends the redeem request and renders the outcome. withShipping chooses the success layout
     * and whether the stored address goes with the request; it is false from the redeem button and
     * true from onActivityResult after a non-null address.
     */
    public final void redeem(final boolean withShipping) {
        // Clearing here keeps a leftover address from reaching a non-shipping request.
        if (!withShipping) this.shippingAddress = null;

        if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.str_connect_to_internet, Toast.LENGTH_LONG).show();
        } else {
            // Unlike onCreate, this keeps the button visible but disabled while the request is
            // pending.
            binding.redeemButton.setEnabled(false);
            binding.buttonProgress.setVisibility(View.VISIBLE);
            binding.congratsProgress.setVisibility(View.VISIBLE);
            binding.congratsLayout.setVisibility(View.INVISIBLE);

            // createdDate and the possibly null shippingAddress travel with the request.
            RewardHelper.redeemReward(this, feedId, profile.getProfileID(),
                    createdDate, this.shippingAddress, TAG, new RewardHelper.RedeemRewardResponseListener() {
                        @Override
                        public void onResult(int taskStatus, RedeemStat redeemStat) {
                            // 0: redeemed, 1: refused with a response code, anything else: failed
                            if (taskStatus == 0) {
                                // On success the spinners are hidden, the congrats header is shown
                                // and the secondary message is dropped.
                                binding.buttonProgress.setVisibility(View.GONE);
                                binding.congratsProgress.setVisibility(View.GONE);
                                binding.congratsLayout.setVisibility(View.VISIBLE);
                                binding.congratsText.setText(R.string.redeem_success);
                                binding.congratsMessageText.setVisibility(View.GONE);

                                // A shipping success shows the shipment block instead of the code
                                // block.
                                if (withShipping) {
                                    binding.redeemshipLayout.setVisibility(View.VISIBLE);
                                    binding.redeemCodeLayout.setVisibility(View.GONE);

                                    // These labels are set only when redeemStat echoes an address.
                                    // trackingNumberText and estimatedDeliveryText are rewritten
                                    // below in every success case, so from this block only
                                    // shipToText and shippingAddressText keep their values.
                                    if (redeemStat.ShippingAddress != null) {
                                        if (!UtilCommon.isNullOrBlank(redeemStat.Carrier)) {
                                            // Only the carrier label string is shown;
                                            // redeemStat.Carrier itself is only tested for
                                            // blankness.
                                            binding.shipToText.setText(getString(R.string.carrier));
                                        }
                                        if (!UtilCommon.isNullOrBlank(redeemStat.TrackingNumber)) {
                                            binding.trackingNumberText.setText(getString(R.string.tracking_number));
                                        }
                                        if (redeemStat.EstimatedDelivery != null) {
                                            binding.estimatedDeliveryText.setText(getString(R.string.estimated_delivery));
                                        }

                                        // The printed address is the one this activity sent, not
                                        // one read back from redeemStat.
                                        binding.shippingAddressText.setText(RewardHelper.formatAddress(shippingAddress));
                                    }
                                } else {
                                    binding.redeemCodeLayout.setVisibility(View.VISIBLE);
                                    binding.redeemshipLayout.setVisibility(View.GONE);
                                    // Without a code, redeemCodeText keeps its layout default.
                                    if (!UtilCommon.isNullOrBlank(redeemStat.RedeemedCode)) {
                                        binding.redeemCodeText.setText(redeemStat.RedeemedCode);
                                    }
                                }
                                // Example: a TrackingNumber of "AB123" gives the tracking_number
                                // label followed by ": AB123", and a blank one gives the bare
                                // label. This also runs for non-shipping success, where
                                // redeemshipLayout is hidden.
                                if (!UtilCommon.isNullOrBlank(redeemStat.TrackingNumber)) {
                                    binding.trackingNumberText.setText(getString(R.string.tracking_number) + ": " + redeemStat.TrackingNumber);
                                } else {
                                    binding.trackingNumberText.setText(getString(R.string.tracking_number));
                                }

                                if (redeemStat.EstimatedDelivery != null) {
                                    // Both dates go through DateUtils.formatLocalized with the
                                    // same pattern string.
                                    String ed = DateUtils.formatLocalized(redeemStat.EstimatedDelivery, "Locale_MMM dd, yyyy");
                                    binding.estimatedDeliveryText.setText(getString(R.string.estimated_delivery) + ": " + ed);
                                } else {
                                    binding.estimatedDeliveryText.setText(getString(R.string.estimated_delivery));
                                }
                                if (redeemStat.RedeemDate != null) {
                                    String dd = DateUtils.formatLocalized(redeemStat.RedeemDate, "Locale_MMM dd, yyyy");
                                    // redeemed_on is a format string that receives the formatted
                                    // date; without a RedeemDate the text stays unchanged.
                                    binding.redeemDateText.setText(getString(R.string.redeemed_on, dd));
                                }
                                // The success area replaces the button area.
                                binding.redeemSuccessLayout.setVisibility(View.VISIBLE);
                                binding.redeemButtonLayout.setVisibility(View.GONE);
                                // Broadcasts "WalletRefresher" through LocalBroadcastManager so
                                // in-process receivers for that action can refresh after a
                                // redemption.
                                CommonHelper.sendBroadcastIntent("WalletRefresher", LocalBroadcastManager.getInstance(RedeemRewardActivity.this));
                            } else if (taskStatus == 1) {
                                if (redeemStat.getResponseCode() == 53) {
                                    binding.buttonProgress.setVisibility(View.GONE);
                                    binding.congratsProgress.setVisibility(View.GONE);
                                    binding.congratsLayout.setVisibility(View.VISIBLE);
                                    binding.redeemButton.setText(R.string.can_not_redeem);
                                    binding.congratsText.setText(R.string.can_not_redeem);
                                    binding.congratsMessageText.setText(R.string.redeem_cancel_insufficient);
                                } else if (redeemStat.getResponseCode() == 56) {
                                    binding.buttonProgress.setVisibility(View.GONE);
                                    binding.congratsProgress.setVisibility(View.GONE);
                                    binding.congratsLayout.setVisibility(View.VISIBLE);
                                    binding.redeemButton.setText(R.string.can_not_redeem);
                                    binding.congratsText.setText(R.string.can_not_redeem);
                                    binding.congratsMessageText.setText(R.string.redeem_cancel_max_redeem_count_exceeds);
                                } else if (redeemStat.getResponseCode() == 57) {
                                    binding.buttonProgress.setVisibility(View.GONE);
                                    binding.congratsProgress.setVisibility(View.GONE);
                                    binding.congratsLayout.setVisibility(View.VISIBLE);
                                    binding.redeemButton.setText(R.string.can_not_redeem);
                                    binding.congratsText.setText(R.string.can_not_redeem);
                                    binding.congratsMessageText.setText(R.string.redeem_not_eligible);
                                } else if (redeemStat.getResponseCode() == 58) {
                                    // The dialog is shown under TAG in the support fragment
                                    // manager before the layout is updated.
                                    DialogFragment d = new ShippingWarningDialog();
                                    d.show(getSupportFragmentManager(), TAG);
                                    binding.buttonProgress.setVisibility(View.GONE);
                                    binding.congratsProgress.setVisibility(View.GONE);
                                    binding.congratsLayout.setVisibility(View.VISIBLE);
                                    binding.redeemButton.setText(R.string.can_not_redeem);
                                    binding.congratsText.setText(R.string.can_not_redeem);
                                    binding.congratsMessageText.setText(R.string.currently_unavailable_details);
                                } else {
                                    binding.buttonProgress.setVisibility(View.GONE);
                                    binding.congratsProgress.setVisibility(View.GONE);
                                    binding.congratsLayout.setVisibility(View.VISIBLE);
                                    binding.redeemButton.setText(R.string.can_not_redeem);
                                    binding.congratsText.setText(R.string.can_not_redeem);
                                    binding.congratsMessageText.setText(R.string.something_happened_try_later);
                                }
                            } else {
                                // Any status other than 0 or 1 ends the same way as an unknown
                                // response code.
                                binding.buttonProgress.setVisibility(View.GONE);
                                binding.congratsProgress.setVisibility(View.GONE);
                                binding.congratsLayout.setVisibility(View.VISIBLE);
                                binding.redeemButton.setText(R.string.can_not_redeem);
                                binding.congratsText.setText(R.string.can_not_redeem);
                                binding.congratsMessageText.setText(R.string.something_happened_try_later);
                            }
                        }
                    });
        }
    }

    /**
     * Plays redeem_reward_anim on the congrats area. At animation start the spinner goes away and
     * the redeem button becomes visible again, undoing the hiding onCreate did before
     * checkRedeemable; its enabled state is left untouched.
     */
    public final void playRedeemAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.redeem_reward_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.congratsProgress.setVisibility(View.GONE);
                binding.redeemButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // congratsLayout is made visible before the animation starts because onCreate left it
        // INVISIBLE.
        binding.congratsLayout.setVisibility(View.VISIBLE);
        binding.congratsLayout.startAnimation(animation);
    }

    /**
     * Resumes a shippable redemption after ShippingAddressActivity returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the address request with RESULT_OK counts; a cancel leaves the screen as it was.
        if (requestCode == 3424 && resultCode == RESULT_OK) {
            // The parcelable under "SHIPPING_ADDRESS" is stored in the field because redeem reads
            // the address from there rather than from a parameter.
            this.shippingAddress = data.<ShippingAddress>getParcelableExtra("SHIPPING_ADDRESS");
            // Without an address, no request is sent and the screen stays unchanged.
            if (this.shippingAddress != null)
                redeem(true);
        }
    }
}
