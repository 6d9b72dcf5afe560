/*
 * Builds a paged leaderboard Listing from a search parameter and an Int. A
 * ProfileStatsDataSourceFactory is built from both values and the repository's context, executors
 * and request manager, and that factory backs every part of the Listing.
 */
package app.circle.fnf

import androidx.arch.core.util.Function
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.ixtevo.android.models.common.ProfileStats
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.repository.LeaderBoardRepository
import com.ixtevo.android.repository.dataSource.ProfileStatsDataSourceFactory
import com.ixtevo.android.viewmodels.LeaderBoardViewModel
import unnamed.DataSourceInvalidator

class LeaderBoardListingFunction(val viewModel: LeaderBoardViewModel) : Function<Pair<SearchParameterLight, Int>, LeaderBoardRepository.Listing<ProfileStats>>{
    override fun apply(input: Pair<SearchParameterLight, Int>): LeaderBoardRepository.Listing<ProfileStats> {
        val dataSourceFactory = ProfileStatsDataSourceFactory(viewModel.repository.context, input.first, input.second.toInt(),
                viewModel.repository.appExecutors, viewModel.repository.requestManager)
        // Page size and initial load hint both use total_Rows, so the first load and each later
        // page request that many rows. With placeholders off, the list size counts only loaded
        // rows. Each switchMap follows whichever data source sourceLiveData last emitted, so stats
        // and state keep tracking after the source is replaced. Both invalidators share the same
        // factory.
        val listing = LeaderBoardRepository.Listing(
                LivePagedListBuilder(dataSourceFactory,
                        PagedList.Config.Builder()
                                .setEnablePlaceholders(false)
                                .setInitialLoadSizeHint(input.first.total_Rows)
                                .setPageSize(input.first.total_Rows)
                                .build())
                        .setFetchExecutor(viewModel.repository.appExecutors.networkIO).build(),
                Transformations.switchMap(dataSourceFactory.sourceLiveData) { it.statsLiveData },
                Transformations.switchMap(dataSourceFactory.sourceLiveData) { it.stateLiveData },
                DataSourceInvalidator(0, dataSourceFactory),
                DataSourceInvalidator(1, dataSourceFactory))
        return listing
    }
}
