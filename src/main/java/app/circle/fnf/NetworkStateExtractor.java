package app.circle.fnf;

import androidx.arch.core.util.Function;

import com.ixtevo.android.repository.LeaderBoardRepository;

public final class NetworkStateExtractor implements Function {
    public static final NetworkStateExtractor INSTANCE = new NetworkStateExtractor();

    @Override
    public final Object apply(Object object) {
        return ((LeaderBoardRepository.Listing)object).networkState;
    }
}
