/*
 * Routes item clicks from the content details list by action id. Id 137 opens the dialog that
 * lists feelings for a comment, 139 toggles the current user's feeling on a comment through
 * FeedHelper, and 156 opens a hashtag search. Clicks with a negative position or any other action
 * id do nothing. The source argument is cast to the model each action id expects, so a mismatched
 * source raises ClassCastException.
 */
package app.feed.callbacks;

import android.content.Context;
import android.view.View;

import com.ixtevo.android.controlers.common.ContentDetailsFragment;
import com.ixtevo.android.controlers.home.FeedSearchActivity;
import com.ixtevo.android.controlers.home.SearchType;
import com.ixtevo.android.controlers.home.dialog.FeelingsListInCommentDialog;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.HashTagData;

import java.util.Objects;

public final class FeedItemClickHandler implements ItemClickListener {

    public final ContentDetailsFragment fragment;

    // Constructor
    public FeedItemClickHandler(final ContentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(final View view, final int position, final int subPosition, final int actionId, final int extra, final Object source) {
        final ContentDetailsFragment contentDetailsFragment = fragment;
        Objects.requireNonNull(contentDetailsFragment);
        // This check runs before the action id is read, so a negative position drops even a known
        // action.
        if (position < 0) {
            return;
        }
        if (actionId == 137) {
            final Feelings item = (Feelings)source;
            FeelingsListInCommentDialog.showDialog(item.getFeelingsID(), item.getSourceIDType(), contentDetailsFragment.getFragmentManager());
            return;
        }
        if (actionId == 139) {
            final Feelings feelings = (Feelings)source;
            // A comment with no own feeling sends 2, and one whose own feeling already has type 2
            // sends 0, so each click flips between the two.
            int feelingsType;
            if (feelings.getChildFeelingsComments().getMyFeelings() != null && feelings.getChildFeelingsComments().getMyFeelings().getFeelingsType() == 2) {
                feelingsType = 0;
            }
            else {
                feelingsType = 2;
            }
            final Context viewContext = view.getContext();
            final FeedHelper feedHelper = new FeedHelper(viewContext);
            String profileID;
            // sharing types 5, 6 and 7 use the target profile, all others the own profile
            pickProfile: {
                if (feelings.getSharingType() != 7) {
                    if (feelings.getSharingType() != 5) {
                        profileID = feelings.getProfileID();
                        if (feelings.getSharingType() != 6) {
                            break pickProfile;
                        }
                    }
                }
                // Trace: sharing type 6 first assigns getProfileID, then fails the inner test and
                // lands here, where the target profile overwrites it. Types 5 and 7 skip the
                // assignment and come straight here.
                profileID = feelings.getTargetProfileID();
            }
            feedHelper.toggleFeeling(feelings.getSourceID(), feelings.getProfileID(), feelingsType, feelings.getSharingType(), profileID, feelings.getChildFeelingsComments(), GlobalCache.CurrentProfileID, feelings.getFeelingsID(), feelings.getSourceType(), feelings.getSourceIDType(), contentDetailsFragment.ownerId);
            return;
        }
        if (actionId == 156) {
            final Context context = contentDetailsFragment.getContext();
            final SearchType.HashTag instance = SearchType.HashTag.INSTANCE;
            final String text = ((HashTagData) source).getText();
            // The hashtag text is passed twice, as both arguments that follow the search type.
            FeedSearchActivity.Companion.start(context, instance, text, text);
        }
    }
}
