/*
 * Shows a start-up language picker with a staged entry animation. The logo slides up and fades in;
 * after a pause a bottom layout fades in with a short jump; then the language panel grows downward
 * from its top edge; and only after that does the list receive its adapter. The list is a copy of
 * the app's language values with the first entry dropped and every selected flag cleared. Tapping
 * a language stores it as the pending app language, updates GlobalCache and the locale, restarts
 * the app and finishes this screen.
 */
package com.ixtevo.android.controlers.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.databinding.AnimatedLanguageActivityBinding;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

import java.util.ArrayList;
import java.util.Iterator;

public class AnimatedAppLanguageAppStartActivity extends SupportActivity {
    /**
     * Set in onCreate and read later by the delayed animation callbacks.
     */
    public AnimatedLanguageActivityBinding binding;
    /**
     * Handed to LanguagePickerAdapter only once the panel animation has ended.
     */
    public ArrayList<AppSettingsLanguageActivity.ItemLanguage> languageItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so the theme applies to the views inflated below.
        this.setTheme(R.style.StatusContentPreviewTheme);

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.animated_language_activity);

        // limit the language list
        languageItems = (ArrayList<AppSettingsLanguageActivity.ItemLanguage>) AppSettingDefaultValue.LanguageValueEnum
                .getLanguages().clone();
        // Assumes the list has at least one entry; remove(0) throws on an empty list.
        languageItems.remove(0);

        // clear selected status for each language entry
        Iterator<AppSettingsLanguageActivity.ItemLanguage> it = languageItems.iterator();
        while (it.hasNext()) {
            it.next().selected = false;
        }

        binding.languageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Kept GONE until the jump animation makes it visible.
        binding.bottomLayout.setVisibility(View.GONE);

        View logoImageView = binding.logoImage;
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The stages are timed from the end of the 500 ms logo animation. The bottom jump
                // starts after 150 ms and the panel starts to scale 350 ms after that, so at about
                // 500 ms, and finishes 750 ms later, at about 1250 ms. The adapter is set 150 ms
                // later still, at about 1400 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        final View bottomLayout = binding.bottomLayout;
                        Animation.AnimationListener listener = new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The language panel is hidden when the jump begins and becomes
                                // visible again in the scale animator's onAnimationStart.
                                binding.languageLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        };

                        // A distance of 12 dp converted to pixels. The up translation covers the
                        // first 250 ms and the down translation, offset by 250 ms, covers the next
                        // 250 ms, while the fade runs for the full 500 ms.
                        int distanceY = UtilCommon.toPixels(AnimatedAppLanguageAppStartActivity.this, 12);

                        Animation animation = new AlphaAnimation(0, 1);
                        animation.setDuration(500);

                        Animation up = new TranslateAnimation(0, 0, -distanceY, distanceY);
                        up.setDuration(250);

                        Animation down = new TranslateAnimation(0, 0, distanceY, -distanceY);
                        down.setDuration(250);
                        down.setStartOffset(250);

                        // Passing true makes every child animation use the set's interpolator.
                        AnimationSet jumping = new AnimationSet(true);
                        jumping.setInterpolator(new AccelerateDecelerateInterpolator());
                        jumping.addAnimation(animation);
                        jumping.addAnimation(up);
                        jumping.addAnimation(down);

                        jumping.setAnimationListener(listener);


                        // Clears any earlier animation so the jump starts from a fresh state.
                        bottomLayout.clearAnimation();
                        bottomLayout.setVisibility(View.VISIBLE);
                        bottomLayout.startAnimation(jumping);


                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // With the pivot at the top edge and scale 0, the panel grows
                                // downward from its top to full height.
                                binding.languageLayout.setPivotY(0);
                                binding.languageLayout.setScaleY(0);

                                ViewPropertyAnimatorCompat animator = ViewCompat.animate(binding.languageLayout);
                                animator.scaleY(1f);
                                animator.alpha(1f);
                                animator.setDuration(750);
                                ViewPropertyAnimatorListener animatorListener = new ViewPropertyAnimatorListener() {
                                    @Override
                                    public void onAnimationCancel(View view) {

                                    }

                                    @Override
                                    public void onAnimationEnd(View view) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The rows are created only after the panel is fully
                                                // open, so they do not appear inside a half-scaled
                                                // panel.
                                                binding.languageRecyclerView.setAdapter(new LanguagePickerAdapter
                                                        (AnimatedAppLanguageAppStartActivity.this, languageItems));
                                            }
                                        }, 150);
                                    }

                                    @Override
                                    public void onAnimationStart(View view) {
                                        binding.languageLayout.setVisibility(View.VISIBLE);
                                    }
                                };
                                // attach the listener only while the animated view is still alive
                                View animatedView = binding.languageLayout;
                                if (animatedView != null) {
                                    animator.setListener(animatorListener);
                                }

                                // withLayer renders the panel in a hardware layer while it scales
                                // and fades.
                                animator.withLayer();
                                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                                animator.start();
                            }

                        }, 350);

                    }
                }, 150);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        logoImageView.clearAnimation();

        // The 500 ms duration set here applies to both children, and the logo starts 120 dp below
        // its place.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(500);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);

        Animation transAnimation = new TranslateAnimation(0, 0,
                UtilCommon.toPixels(this, 120), 0);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(transAnimation);
        animationSet.setAnimationListener(listener);

        logoImageView.startAnimation(animationSet);

        // Records that the language options were shown, with an empty first argument.
        LoggerService.enqueueLog(this, CircleLog.createEvent("", "SHOWING_APP_LANGUAGE_OPTIONS"));
    }


    public class LanguagePickerAdapter extends RecyclerView.Adapter<LanguagePickerAdapter.LanguageItem> {
        public final Context context;
        public final ArrayList<AppSettingsLanguageActivity.ItemLanguage> items;
        public final LayoutInflater inflater;

        public LanguagePickerAdapter(Context context, ArrayList<AppSettingsLanguageActivity.ItemLanguage> items) {
            super();
            this.context = context;
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows rather than throwing.
            return (items == null ? 0 : items.size());
        }

        @Override
        public void onBindViewHolder(LanguageItem holder, int position) {
            // get specific item
            holder.languageItem = items.get(position);

            // update display name
            holder.titleView.setText(holder.languageItem.displayName);

            // update separator display and binding event handler
            if (holder.getAdapterPosition() >= getItemCount() - 1) {
                holder.shadeView.setVisibility(View.GONE);
            } else {
                holder.shadeView.setVisibility(View.VISIBLE);
            }
            // The holder is its own click listener and reads the languageItem assigned above, so a
            // tap always uses the row's current item.
            holder.itemView.setOnClickListener(holder);
        }

        @Override
        public LanguageItem onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.animated_language_item, parent, false);
            return new LanguageItem(itemView);

        }

        @Override
        public void onViewRecycled(LanguageItem holder) {
            LanguageItem languageItem = holder;
            languageItem.itemView.clearAnimation();
            Animation appear = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            languageItem.itemView.startAnimation(appear);
        }

        public class LanguageItem extends RecyclerView.ViewHolder implements View.OnClickListener {
            public View shadeView;
            public CustomRobotoTextView titleView;
            public AppSettingsLanguageActivity.ItemLanguage languageItem;

            public LanguageItem(View itemView) {
                super(itemView);
                titleView = (CustomRobotoTextView) itemView.findViewById(R.id.text1);
                shadeView = itemView.findViewById(R.id.shadeView);
            }

            @Override
            public void onClick(View v) {
                // request change the language
                AppSetting appSetting = new AppSetting("", "SETTINGS_KEY_APP_LANGUAGE", languageItem.code,
                        DateUtils.getNow(), DateUtils.getNow(), 1);
                AppSettingDefaultValue.LanguageValueEnum.setPendingLanguage(context, appSetting);
                GlobalCache.Language = appSetting.getSettings_Value();
                BaseFragmentDagger_MembersInjector.setAppLocale(context, languageItem.code);

                UtilCommon.restartApp(AnimatedAppLanguageAppStartActivity.this);

                // Finishes this picker after the restart has been requested.
                finish();
            }
        }

    }

}
