package app.circle.fnf;

import androidx.arch.core.util.Function;

import com.ixtevo.android.repository.LeaderBoardRepository;

/**
 * Maps a leaderboard Listing to its myRank field. Any other input type throws at the cast.
 */
public final class MyRankExtractor implements Function {
    public static final MyRankExtractor INSTANCE = new MyRankExtractor();

    @Override
    public final Object apply(Object object) {
        return ((LeaderBoardRepository.Listing)object).myRank;
    }
}
