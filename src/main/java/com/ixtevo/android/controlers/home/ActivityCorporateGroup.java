/*
 * Hosts a corporate group screen. onCreate builds a FragmentCorporateGroup from the "data" intent
 * extra, places it in R.id.container and keeps it in corporateGroupFragment, and the menu,
 * feelings and activity-result callbacks forward to that fragment. A circle search list can be
 * opened in R.id.commentContainer, and clicks from that list are sent to other screens according
 * to their click-area code. A back press first closes a comments preview dialog if one is found,
 * then the search list, and only when neither is present closes the screen with RESULT_OK.
 */
package com.ixtevo.android.controlers.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.common.listeners.FamSearchOpenListener;
import com.ixtevo.android.controlers.common.listeners.FragmentCallbackItemClickListener;
import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.controlers.mycircle.BadgeStoreActivity;
import com.ixtevo.android.controlers.mycircle.FamActivity;
import com.ixtevo.android.controlers.mycircle.FamSuggestionActivity;
import com.ixtevo.android.controlers.mycircle.FragmentSearchCircle;
import com.ixtevo.android.models.common.Option;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem;
import com.ixtevo.android.utilities.InvitationHelper;

import app.home.listeners.CorporateActionForwarder;

import java.io.Serializable;

public class ActivityCorporateGroup extends SupportActivity implements
        Option.OptionEvents,
        CommentsPreviewDialog.OnChangeFeelings, FamSearchOpenListener,
        FragmentCallbackItemClickListener {

    public static final int DEFAULT_STATE = 0;

    /**
     * Set once in onCreate. OnOptionClicked uses it directly, while the feelings and result
     * callbacks check it for null first.
     */
    public FragmentCorporateGroup corporateGroupFragment;

    /**
     * The search list goes into R.id.commentContainer under FragmentSearchCircle.Companion.getTAG(), separate
     * from the group content in R.id.container; onBackPressed looks for it by that same tag before
     * the screen closes.
     */
    @Override
    public void onFamSearchOpen(int familyType) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fm.beginTransaction();

        Bundle fragmentSearchCircleBundle = new Bundle();
        // The search fragment gets its theme under "StyleRes" and the requested familyType under
        // "data".
        fragmentSearchCircleBundle.putInt("StyleRes", R.style.familyTheme_searchFamily);
        fragmentSearchCircleBundle.putInt("data", familyType);
        FragmentSearchCircle fragmentSearchCircle = new FragmentSearchCircle();
        fragmentSearchCircle.setArguments(fragmentSearchCircleBundle);
        // Using replace means a second open swaps out any search list already in the container
        // rather than stacking a new one on top.
        fragTransaction.replace(R.id.commentContainer, fragmentSearchCircle, FragmentSearchCircle.Companion.getTAG());
        // Kept off the back stack, so the back key does not pop this fragment; onBackPressed finds
        // it by tag and removes it instead.
        fragTransaction.disallowAddToBackStack();
        fragTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporate_group);

        // Read from the "data" string extra and passed on as EXTRA_CORPORATE_ID; it is null when
        // the caller set no such extra.
        String courporateId = getIntent().getStringExtra("data");

        corporateGroupFragment = new FragmentCorporateGroup();
        Bundle arguments = new Bundle();
        arguments.putBoolean("SHOW_MENU", false);
        arguments.putString("EXTRA_CORPORATE_ID", courporateId);
        corporateGroupFragment.setArguments(arguments);
        // Actions raised by the group fragment are routed back through a CorporateActionForwarder
        // built around this activity.
        corporateGroupFragment.setCorporateActionListener(new CorporateActionForwarder(this));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // No tag is given because the fragment is reached through the field, never by tag lookup.
        ft.replace(R.id.container, corporateGroupFragment, null);
        ft.disallowAddToBackStack();
        ft.commit();
    }

    @Override
    public void OnOptionClicked(String category, Serializable item) {
        // Relies on onCreate having already created the fragment.
        corporateGroupFragment.onFeedMenuAction(category, item);
    }

    @Override
    public void OnOptionClicked(String category, String... Strings) {

    }

    @Override
    public void onCommentsChanged(String FeedID, FeelingsCollection
            feelingsCollection) {
        // Copied to a local so that the null check and the call both use the same reference.
        FragmentCorporateGroup fragment = corporateGroupFragment;
        if (fragment != null) {
            fragment.submitFeelingsCollection(FeedID,
                    feelingsCollection);
        }

    }

    @Override
    public void onFeelingAdded(String FeedID, Feelings
            feelings) {

        FragmentCorporateGroup fragment = corporateGroupFragment;
        if (fragment != null) {
            fragment.submitFeelings(FeedID, feelings);
        }
    }

    @Override
    public void onFeelingRemoved(String FeedID, Feelings
            feelings) {

        FragmentCorporateGroup fragment = corporateGroupFragment;
        if (fragment != null) {
            // Removal calls the same submitFeelings method as addition, so the fragment receives
            // the Feelings object in both cases.
            fragment.submitFeelings(FeedID, feelings);
        }
    }

    @Override
    public void onFragmentItemClicked(View parentView, int groupPosition, int position, int type,
                                      int layoutID, Object data, Fragment fragment) {

        // Negative group positions are ignored. A click is handled only when the source fragment's
        // simple class name equals the search fragment's TAG, so clicks from any other fragment do
        // nothing.
        if (groupPosition >= 0) {
            if (fragment.getClass().getSimpleName().equals(FragmentSearchCircle.Companion.getTAG())) {
                FriendFamilyViewItem viewData = null;
                // viewData stays null when data is of another type, as in case 136, where data is
                // an Integer.
                if (data instanceof FriendFamilyViewItem) {
                    viewData = (FriendFamilyViewItem) data;
                }
                clickOnSearchFragment(parentView, fragment, type, data, viewData);
            }

        }
    }

    /**
     * handle click action on search fragment item only
     *
     * @param parentView parent view for fragment list item
     * @param fragment   fragment that holds the clicked item
     * @param viewType   click area
     * @param data       raw item data
     * @param viewData   item data as a circle view item, or null
     */
    private void clickOnSearchFragment(View parentView, Fragment fragment, int viewType, Object data,
                                       FriendFamilyViewItem viewData) {
        // viewType is the click-area code reported by the list item. Every case except 136 reads
        // viewData.
        switch (viewType) {
            case 101:
                // Items with view type 12 open nothing. View type 9 opens the public circle
                // screen; every other view type opens FamActivity with a fade.
                if (viewData.getViewType() != 12) {
                    if (viewData.getViewType() == 9) {
                        String FamID = viewData.getFamProfile().FamID;
                        // Started from the fragment rather than the activity, so the result for
                        // request code 2436 is delivered to that fragment. Case 126 does the same.
                        fragment.startActivityForResult(PublicCircleActivity
                                .createIntent(fragment.getContext(), FamID), 2436);
                    } else {
                        Intent intent = new Intent(this, FamActivity.class);
                        intent.putExtra("famID", viewData.getFamProfile().getFamID());
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
                break;
            case 108:
                // The circle type to add is derived from viewData by InvitationHelper. Case 136
                // instead takes the type directly from data.
                AddCircleActivity.Companion.startWithFamType(this, InvitationHelper.getGroupViewType(viewData));
                break;
            case 111:// badge
                BadgeStoreActivity.start(this, viewData.getFamProfile(), viewData.getFamProfile().getSex());
                break;
            case 112:
                FamSuggestionActivity.start(parentView.getContext(), viewData.getFamProfile().getFamID());
                break;
            case 126:
                String famID = viewData.getFamProfile().getFamID();
                fragment.startActivityForResult(PublicCircleActivity
                        .createIntent(fragment.getContext(), famID), 2436);
                break;
            case 136:
                // Here data itself must be an Integer, because it is unboxed to get the family
                // type.
                AddCircleActivity.Companion.startWithFamType(this, (Integer) data);
                break;
            case 157:
                startActivity(StatusShareActivityNew.Companion.createFamilyShareIntent(this, viewData.getFamProfile().getFamID()));
                break;
            default:
                break;

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentCorporateGroup fragment = corporateGroupFragment;
        if (fragment != null) {
            // Results are passed on only while the group fragment shows tab 0, and only to its
            // circle feed fragment. On any other tab they stop after the superclass call.
            if (fragment.getSelectedTabPosition() == 0) {
                CorporateCircleFeedFragment circleFeedFragment = fragment.getCircleFeedFragment();
                if (circleFeedFragment != null) {
                    circleFeedFragment.handleActivityResult(requestCode, resultCode, data);

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Each branch that closes a layer returns right away, so the final block runs only when
        // neither the dialog nor the search list was found.
        boolean isBackPressed = false;

        Fragment frag = corporateGroupFragment;
        Fragment dialogFragment = null;
        if (frag.getFragmentManager() != null) {
            // The dialog is looked up under the tag "CommentsPreviewDialog" through the manager
            // the group fragment is attached to. That manager is null while the fragment is not
            // attached.
            dialogFragment = frag.getFragmentManager().findFragmentByTag("CommentsPreviewDialog");
        }

        if (dialogFragment != null) {
            isBackPressed = true;
            FragmentTransaction transaction = frag.getFragmentManager().beginTransaction();
            transaction.remove(dialogFragment);
            transaction.commit();
            return;
        }

        if (!isBackPressed) {
            FragmentManager fm = getSupportFragmentManager();
            // Found by the same tag that onFamSearchOpen used when committing the search list.
            Fragment fragmentSearchCircle = fm.findFragmentByTag(FragmentSearchCircle.Companion.getTAG());
            if (fragmentSearchCircle != null) {
                isBackPressed = true;
                FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
                fragTransaction.remove(fragmentSearchCircle);
                fragTransaction.commit();
                return;
            }
        }

        if (!isBackPressed) {
            // The caller receives RESULT_OK with an empty Intent.
            setResult(RESULT_OK, new Intent());
            super.onBackPressed();
        }
    }

}
