/*
 * Reports a click on the loading-error row to the holder's listener with code 2, with no view and
 * no data.
 */
package app.feelings.dialog

import android.view.View
import com.ixtevo.android.controlers.home.dialog.LoadingErrorViewHolder

class LoadingErrorClickListener(
    private val viewHolder: LoadingErrorViewHolder
) : View.OnClickListener {

    override fun onClick(
        v: View?
    ) {
        // The listener is called without a null check.
        viewHolder.itemClickListener
            .onItemClicked(
                null,
                viewHolder.getAdapterPosition(),
                viewHolder.viewType,
                2,
                -1,
                null
            )
    }
}
