/*
 * Shows the details of one redeemed reward, using only values passed in as Intent extras. onCreate
 * reads every extra into fields and shows either the shipping section or the redeem-code section.
 * It then fills the tracking, delivery and redeem-date text and wires the close, share and link
 * actions. Last, it loads the banner image and applies any optional text color, background color
 * and text overrides. Nothing is reloaded after onCreate, so the screen reflects only the extras
 * it was started with.
 */
package com.ixtevo.android.controlers.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.databinding.RedeemedRewardDetailLayoutBinding;
import com.ixtevo.android.models.common.RedeemStat;
import com.ixtevo.android.models.home.ImageResource;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.GoExternalHelper;
import com.ixtevo.android.utilities.RewardHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class RedeemedRewardDetailActivity extends SupportActivity {
    public static final String TAG = RedeemedRewardDetailActivity.class.getSimpleName();
    /**
     * Assigned by setContentView in onCreate; every other step reads views through it, so it must
     * be set first.
     */
    public RedeemedRewardDetailLayoutBinding binding;
    public ImageResource image;
    public String textColor, backgroundColor, feedSubtitle;
    public String providerBrand, redeemCondition;
    public boolean isShippable;
    /**
     * Holds the redemption record from the "redeem_Stat" extra; onCreate dereferences it without a
     * null check, so callers must supply it.
     */
    public RedeemStat redeemStat;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.redeemed_reward_detail_layout);
        Intent intent = getIntent();
        redeemStat = intent.getParcelableExtra("redeem_Stat");
        // A missing extra defaults to false, which selects the redeem-code section.
        isShippable = intent.getBooleanExtra("is_Shippable", false);
        image = intent.getParcelableExtra("image_Res");
        textColor = intent.getStringExtra("text_Color");
        backgroundColor = intent.getStringExtra("bg_Color");
        feedSubtitle = intent.getStringExtra("feed_Subtitile_text");
        providerBrand = intent.getStringExtra("provider_Brand");
        redeemCondition = intent.getStringExtra("redeem_Condition");
        // Exactly one of the two sections is made visible; the other is set to GONE so it takes no
        // layout space.
        if (isShippable) {
            // Handle shipping UI
            binding.redeemshipLayout.setVisibility(View.VISIBLE);
            binding.redeemCodeLayout.setVisibility(View.GONE);

            // Only display shipping details if available
            if (redeemStat.ShippingAddress != null) {
                // Set carrier (if available)
                if (!UtilCommon.isNullOrBlank(redeemStat.Carrier)) {
                    binding.carrierText.setText(getString(R.string.carrier) + ": " + redeemStat.Carrier);
                }

                // Set tracking number (if available)
                if (!UtilCommon.isNullOrBlank(redeemStat.TrackingNumber)) {
                    // This label is replaced by the tracking text set after the if/else, which
                    // runs for both kinds of reward.
                    binding.trackingNumberText.setText(getString(R.string.tracking_number));
                }

                // Set estimated delivery (if available)
                if (redeemStat.EstimatedDelivery != null) {
                    binding.estimatedDeliveryText.setText(getString(R.string.estimated_delivery));
                }

                // Format and display shipping address
                binding.formattedAddressText.setText(RewardHelper.formatAddress(redeemStat.ShippingAddress));
            }

        } else {
            // Handle code redemption UI
            binding.redeemshipLayout.setVisibility(View.GONE);
            binding.redeemCodeLayout.setVisibility(View.VISIBLE);

            // Set redeem code (if available)
            if (!UtilCommon.isNullOrBlank(redeemStat.RedeemedCode)) {
                // A blank code leaves the layout's default text in place.
                binding.redeemCodeText.setText(redeemStat.RedeemedCode);
            }
        }

        // Runs for shippable and code rewards alike; for example, TrackingNumber "ABC123" gives
        // the tracking label followed by ": ABC123", and a blank number gives the bare label.
        if (!UtilCommon.isNullOrBlank(redeemStat.TrackingNumber)) {
            binding.trackingNumberText.setText(getString(R.string.tracking_number) + ": " + redeemStat.TrackingNumber);
        } else {
            binding.trackingNumberText.setText(getString(R.string.tracking_number));
        }

        if (redeemStat.EstimatedDelivery != null) {
            // The formatted date is appended after the label and a colon, the same way as the
            // tracking number.
            String deliveryDate = DateUtils.formatLocalized(redeemStat.EstimatedDelivery, "Locale_MMM dd, yyyy");
            binding.estimatedDeliveryText.setText(getString(R.string.estimated_delivery) + ": " + deliveryDate);
        } else {
            binding.estimatedDeliveryText.setText(getString(R.string.estimated_delivery));
        }

        if (redeemStat.RedeemDate != null) {
            String date = DateUtils.formatLocalized(redeemStat.RedeemDate, "Locale_MMM dd, yyyy");
            // The date is passed as the format argument of the redeemed_on string; when RedeemDate
            // is null the view keeps its layout text.
            binding.redeemDateText.setText(getString(R.string.redeemed_on, date));
        }

        binding.crossButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                // Close behaves like the back button, so this activity is simply popped off the
                // stack.
                RedeemedRewardDetailActivity.this.onBackPressed();
            }
        });

        binding.shareButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                // Captures the current drawing of the fullForm view as a bitmap, so the shared
                // image matches what is on screen at tap time.
                Bitmap bitmap = ViewUtilities.viewToBitmap(binding.fullForm);
                GoExternalHelper.shareBitmap(RedeemedRewardDetailActivity.this, bitmap, new GoExternalHelper.OnIntentCreatedListener() {
                    @Override
                    public void onIntentCreated(Intent intent) {
                        // GoExternalHelper builds the share Intent and hands it back here;
                        // startActivitySafely then launches it with request code 12333.
                        GoExternalHelper.startActivitySafely(RedeemedRewardDetailActivity.this, intent, 12333);
                    }
                });
            }
        });

        if (image != null) {
            // The target width is the screen width minus the pixel value UtilCommon.toPixels
            // returns for 16, and this size is passed to the image loader.
            Point size = ViewUtilities.getScreenSize(this);
            size.x = size.x - UtilCommon.toPixels(this, 16.0F);
            FeedHelper.loadResourceImage(this, TAG, image, binding.image, size, 0, true, true, true);
        } else {
            // Without an image extra, a bundled placeholder banner is shown instead.
            binding.image.setImageResource(R.drawable.reward_banner_placeholder);
        }

        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so a
        // non-blank but malformed "text_Color" stops onCreate here.
        if (!UtilCommon.isNullOrBlank(textColor)) {
            binding.rewardForm.setTextColor(Color.parseColor(textColor));
            binding.rewardFormDesc.setTextColor(Color.parseColor(textColor));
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

            binding.froShipmentText.setTextColor(Color.parseColor(textColor));
            binding.carrierText.setTextColor(Color.parseColor(textColor));
            binding.trackingNumberText.setTextColor(Color.parseColor(textColor));

            binding.estimatedDeliveryText.setTextColor(Color.parseColor(textColor));
            binding.shipToAddressText.setTextColor(Color.parseColor(textColor));
            binding.formattedAddressText.setTextColor(Color.parseColor(textColor));
            binding.anyQueryText.setTextColor(Color.parseColor(textColor));
            // OR-ing the underline flag keeps any paint flags the view already has.
            binding.anyQueryText.setPaintFlags(binding.anyQueryText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The query link gets its click handler only inside this branch, so it responds to
            // taps only when a text color was supplied.
            binding.anyQueryText.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View view) {
                    BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(RedeemedRewardDetailActivity.this, view, "http://www.healthapp.example/rewards/");
                }
            });
        }
        if (!UtilCommon.isNullOrBlank(backgroundColor)) {
            // A blank or missing background color keeps the layout's own background.
            binding.innerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        if (!UtilCommon.isNullOrBlank(feedSubtitle)) {
            // Each text override replaces layout text only when its extra is non-blank; otherwise
            // the layout default stays.
            binding.rewardFormDesc.setText(feedSubtitle);
        }

        if (!UtilCommon.isNullOrBlank(providerBrand)) {
            binding.rewardUsageBrand.setText(providerBrand);
        }

        if (!UtilCommon.isNullOrBlank(redeemCondition)) {
            binding.rewardUsageDesc.setText(redeemCondition);
        }

        // Unlike the query link, this underline and click handler are applied on every open,
        // whatever the color extras are.
        binding.rewardAboutText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | binding.rewardAboutText.getPaintFlags());
        binding.rewardAboutText.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View view) {
                BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(RedeemedRewardDetailActivity.this, view, "http://www.healthapp.example/rewards/");
            }
        });
    }
}
