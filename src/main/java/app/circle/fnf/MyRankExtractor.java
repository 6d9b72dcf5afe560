/*
 * Returns the my-rank LiveData of a leaderboard listing; a null listing throws
 * NullPointerException, as the getter is called without a check.
 */
package app.circle.fnf;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.ixtevo.android.models.common.ProfileStats;

import com.ixtevo.android.repository.LeaderBoardRepository;

public final class MyRankExtractor implements Function<LeaderBoardRepository.Listing<ProfileStats>, LiveData<ProfileStats>> {
    public static final MyRankExtractor INSTANCE = new MyRankExtractor();

    @Override
    public final LiveData<ProfileStats> apply(LeaderBoardRepository.Listing<ProfileStats> object) {
        return object.getMyRank();
    }
}
