/*
 * Shared Function that maps a ProfileStatsDataSource to its stats live data; any other input fails
 * the cast with ClassCastException.
 */
package app.fam.repo;

import androidx.arch.core.util.Function;

import com.ixtevo.android.repository.dataSource.ProfileStatsDataSource;

public final class ProfileStatsSecondFieldMapper implements Function {

    public static final ProfileStatsSecondFieldMapper instance = new ProfileStatsSecondFieldMapper();

    @Override
    public Object apply(Object input) {
        ProfileStatsDataSource source = (ProfileStatsDataSource) input;
        return source.getStatsLiveData();
    }
}
