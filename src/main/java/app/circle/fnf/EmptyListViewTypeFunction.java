/*
 * Passes a paged leaderboard list through unchanged, adding a step for empty lists whose failures
 * are logged and not rethrown.
 */
package app.circle.fnf;

import androidx.arch.core.util.Function;
import androidx.paging.PagedList;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.ProfileStats;

public final class EmptyListViewTypeFunction implements Function<PagedList<ProfileStats>, PagedList<ProfileStats>> {
    public static final EmptyListViewTypeFunction INSTANCE = new EmptyListViewTypeFunction();

    @Override
    public final PagedList<ProfileStats> apply(PagedList<ProfileStats> pagedList) {
        // A null list skips the check and comes back as null.
        if (pagedList != null) {
            try {
                if (pagedList.size() == 0) {
                    new ProfileStats().setViewType(3);
                }
            }
            catch (Exception exception) {
                // Any exception from the empty-list step is logged under the
                // "LeaderBoardViewModel" tag and swallowed, so the list is still returned.
                BaseFragmentDagger_MembersInjector.logWarnException("LeaderBoardViewModel", exception);
            }
        }
        return pagedList;
    }
}
