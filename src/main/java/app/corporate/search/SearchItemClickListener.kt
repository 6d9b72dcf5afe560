/*
 * Forwards a search-row click to the holder's item listener, with both the live adapter position
 * and the position fixed at construction.
 */
package app.corporate.search

import android.view.View
import com.ixtevo.android.controlers.home.corporate.viewholder.SearchViewHolder1

class SearchItemClickListener(
    private val viewHolder: SearchViewHolder1,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(
        v: View?
    ) {
        // The click is dropped when itemClickListener is null.
        viewHolder.itemClickListener?.onItemClicked(
            v,
            viewHolder.getAdapterPosition(),
            position,
            152,
            -1,
            null
        )
    }
}
