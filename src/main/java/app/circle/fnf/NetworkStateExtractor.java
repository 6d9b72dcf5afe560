/*
 * Returns the network-state LiveData of a leaderboard listing; a null listing throws
 * NullPointerException, as the getter is called without a check.
 */
package app.circle.fnf;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.ixtevo.android.models.common.ProfileStats;

import com.ixtevo.android.repository.LeaderBoardRepository;

public final class NetworkStateExtractor implements Function<LeaderBoardRepository.Listing<ProfileStats>, LiveData<Integer>> {
    public static final NetworkStateExtractor INSTANCE = new NetworkStateExtractor();

    @Override
    public final LiveData<Integer> apply(LeaderBoardRepository.Listing<ProfileStats> object) {
        return object.getNetworkState();
    }
}
