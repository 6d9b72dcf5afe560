/*
 * Shared Function that maps a ProfileStatsDataSource to its state live data; any other input fails
 * the cast with ClassCastException.
 */
package app.fam.repo;

import androidx.arch.core.util.Function;

import com.ixtevo.android.repository.dataSource.ProfileStatsDataSource;

public final class ProfileStatsFirstFieldMapper implements Function {

    public static final ProfileStatsFirstFieldMapper instance = new ProfileStatsFirstFieldMapper();

    @Override
    public Object apply(Object input) {
        ProfileStatsDataSource source = (ProfileStatsDataSource) input;
        return source.getStateLiveData();
    }
}
