package app.circle.fnf

import androidx.arch.core.util.Function
import androidx.lifecycle.Transformations

import com.ixtevo.android.repository.LeaderBoardRepository
import com.ixtevo.android.viewmodels.LeaderBoardViewModel

class LeaderBoardHeaderMapper(val leaderBoardViewModel: LeaderBoardViewModel) : Function<Any, Any> {

    /**
     * The input must be a Listing. Each call returns a new LiveData that is mapped from the
     * pagedList of that Listing.
     */
    override fun apply(input: Any): Any {
        val listing = input as LeaderBoardRepository.Listing
        return Transformations.map(listing.pagedList, EmptyListViewTypeFunction)
    }
}
