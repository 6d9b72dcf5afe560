/*
 * Hosts the badge store, starting with AllItemBadgeFragment and reacting to its callbacks. Picking
 * a category adds a SpecificItemBadgeFragment on the back stack and changes the title. Picking a
 * badge opens IssueBadgeActivity, either for the fam passed in the launch intent or, when there is
 * none, for the fam chosen in a FamSelectDialog; the badge waits in pendingBadge meanwhile. The
 * search button lays a SearchKudosFragment over the screen outside the back stack, and
 * onBackPressed unwinds these layers in order before finishing.
 */
package com.ixtevo.android.controlers.mycircle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseActivity;
import com.ixtevo.android.controlers.common.dialog.FamSelectDialog;
import com.ixtevo.android.controlers.home.SearchKudosFragment;
import com.ixtevo.android.databinding.ActivityBadgeStoreBinding;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.KudosSearchParams;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.UtilCommon;

import app.mycircle.listeners.BadgeStoreBackListener;

import java.util.ArrayList;

public class BadgeStoreActivity extends BaseActivity implements AllItemBadgeFragment.OnFragmentInteractionListener,
        SpecificItemBadgeFragment.OnFragmentInteractionListener, View.OnClickListener, SearchKudosFragment.KudosSelectionListener,
FamSelectDialog.FamSelectionListener{

    public static final String TAG = BadgeStoreActivity.class.getSimpleName();
    public static final String famProfileArg = TAG + "fam_profile";
    public static final String famGenderArg = TAG + "fam_gender";
    public Profile profile;
    public int gender;
    public ActivityBadgeStoreBinding binding;
    public FamProfile famProfile;
    /**
     * Holds the badge between showing the fam dialog and onFamilySelected; it is cleared when that
     * badge is issued or when a badge is issued directly.
     */
    public FeedContent pendingBadge;

    /**
     * famProfile may be null, which makes every badge pick ask for a recipient first.
     */
    public static void start(Context context, FamProfile famProfile, int gender) {
        Intent intent = new Intent(context, BadgeStoreActivity.class);
        intent.putExtra(famProfileArg, famProfile);
        intent.putExtra(famGenderArg, gender);
        context.startActivity(intent);
    }

    @Override
    public void onKudosSelected(FeedContent badge) {
        // A badge picked from search follows the same path as one picked from the store list.
        onBadgeSelected(badge);
    }

    @Override
    public void onFamilySelected(Dialog dialog, int viewID, int selectionType, FamProfile famChosen) {
        // Type 3 with view id 690 answers the dialog opened in onBadgeSelected, which passes 690
        // as its id; a null choice leaves pendingBadge in place. Type 1 opens the add-circle
        // screen instead.
        if (selectionType == 3) {
            if (famChosen != null && viewID == 690) {
                IssueBadgeActivity.launch(this, famChosen, pendingBadge);
                pendingBadge = null;
            }
        }
        else if (selectionType == 1) {
            // start addcircle activity
            AddCircleActivity.Companion.start(this);
        }
    }

    @Override
    public void onBadgeSelected(FeedContent badge) {
        if (famProfile != null) {
            pendingBadge = null;
            // show issue badge activity and pass the selected feedcontent as argument
            IssueBadgeActivity.launch(this, famProfile, badge);
        } else {
            pendingBadge = badge;
            // This local gender shadows the field and comes from the badge, so the dialog receives
            // the badge's Sex and sub-title rather than the store's gender.
            int gender = badge.Sex;
            String nicetext = badge.Tittle.SubTitleText;
            FamSelectDialog fselDlg = FamSelectDialog.newInstance(profile.getProfileID(), getString(R.string.select_send_badge),
                    690, gender, nicetext);
            // Assigning the listener directly is what routes the dialog's choice back to
            // onFamilySelected.
            fselDlg.listener = this;
            fselDlg.show(getSupportFragmentManager(), null);
        }

    }

    @Override
    public void onBadgeCategorySelected(ArrayList<FeedContent> category) {
        // display specific items
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // get parameters
        KudosSearchParams params = new KudosSearchParams(GlobalCache.getInstance(this).getCurrentProfile(),
                gender, category.get(0).SubCategory, null);

        Fragment specificBadgeFragment = new SpecificItemBadgeFragment();
        Bundle args = new Bundle();
        args.putParcelable("kudos_search_param", params);
        specificBadgeFragment.setArguments(args);
        // Using add rather than replace keeps AllItemBadgeFragment underneath, and addToBackStack
        // lets back return to it.
        ft.add(R.id.containerLayout, specificBadgeFragment, SpecificItemBadgeFragment.TAG);

        ft.addToBackStack(SpecificItemBadgeFragment.TAG);
        ft.commit();

        // The title becomes the sub-category, or empty when that is blank. Search is hidden while
        // the specific list is on top, and onBackPressed restores both.
        if (category.size() > 0) {
            String title = UtilCommon.isNullOrBlank(category.get(0).SubCategory)
                    ? "" : category.get(0).SubCategory;
            if (binding != null) {
                binding.titleTextView.setText(title);
            }
        }
        binding.searchButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    public void onBackPressed() {
        boolean handled  = false;
        // An open search overlay is removed first and consumes the back press. It was never put on
        // the back stack, so popping would not close it.
        Fragment searchFrag = getSupportFragmentManager().findFragmentByTag(SearchKudosFragment.TAG);
        if (searchFrag != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(searchFrag);
            ft.commit();
            handled = true;
        }

        if (handled) return;
        // The initial all-items transaction is on the back stack, so a count of 1 means only the
        // store list remains. Finishing here avoids popping it, which would leave an empty
        // container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // finish only if we have only one item on stack
            finish();
        } else {
            Fragment badgeFragment = getSupportFragmentManager().findFragmentByTag(SpecificItemBadgeFragment.TAG);
            // Restores the store title and search button before super.onBackPressed pops the
            // specific fragment.
            if (badgeFragment != null && badgeFragment.isVisible()) {
                // change title
                String title = getString(R.string.send_regards);
                if (binding != null) {
                    binding.titleTextView.setText(title);
                }
                binding.searchButton.setVisibility(View.VISIBLE);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Search uses the store's gender and no sub-category. It replaces rootView without a
        // back-stack entry, so only the explicit removal in onBackPressed closes it.
        if (view.getId() == binding.searchButton.getId()) {
            // call fragment based search
            KudosSearchParams params = new KudosSearchParams(profile, gender, null, null);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment searchFragment = new SearchKudosFragment();
            Bundle args = new Bundle();
            args.putParcelable("kudos_search_param", params);
            searchFragment.setArguments(args);
            ft.replace(R.id.rootView, searchFragment, SearchKudosFragment.TAG);
            ft.disallowAddToBackStack();
            ft.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_badge_store);
        profile = GlobalCache.getInstance(this).getCurrentProfile();
        // Without a current profile no request can be built, so the user is sent back to login and
        // onCreate stops here.
        if (profile == null) {
            AppHelper.restartToLogin(this);
            finish();
            return;
        }
        profile.getClientDevInfo();
        binding.searchButton.setOnClickListener(this);
        famProfile = getIntent().getParcelableExtra(famProfileArg);
        // Gender defaults to 0 when absent. With a fam given, that lets AllItemBadgeFragment look
        // up the fam's sex.
        gender = getIntent().getIntExtra(famGenderArg, 0);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // get parameters
        int arg_gender = gender;
        String arg_famID = famProfile == null ? null : famProfile.getFamID();
        Fragment allBadgeFragment = new AllItemBadgeFragment();
        Bundle args = new Bundle();
        args.putInt(AllItemBadgeFragment.famGenderArg, arg_gender);
        args.putString(AllItemBadgeFragment.famIdArg, arg_famID);
        allBadgeFragment.setArguments(args);
        // Arguments carry the gender and a possibly null fam id. The transaction is built on every
        // creation but committed only the first time.
        ft.replace(R.id.containerLayout, allBadgeFragment, AllItemBadgeFragment.TAG);

        ft.addToBackStack(AllItemBadgeFragment.TAG);
        // On recreation the fragment manager restores the fragments and back stack itself.
        if (savedInstanceState == null) {
            ft.commit();
        }

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new BadgeStoreBackListener(this));
        // mutate() gives this screen its own drawable state, so tinting the back arrow does not
        // change other users of the same resource.
        Drawable homeDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null).mutate();
        homeDrawable.setColorFilter(ContextCompat.getColor(this, R.color.circle_care_default_text_70),
                PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(homeDrawable);
    }

    @Override
    public void onWalletScoreChanged(long score) {
        // Reveals the wallet area on the first successful load; later calls change nothing.
        if (binding.walletLayout.getVisibility() != View.VISIBLE) {
            binding.walletLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setActionBarTitle(String title) { }
}
