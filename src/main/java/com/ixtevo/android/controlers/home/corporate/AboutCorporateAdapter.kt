/*
 * Shows a corporate profile's about screen as a list of mixed rows: a header with the employee
 * count and about text, a search row, member rows, full-width lines and a downloading row. The
 * list lives in an AsyncListDiffer, and every count, view type and bound item is read from its
 * current list. onCreateViewHolder inflates a layout and holder for each view type number.
 * onBindViewHolder then casts the holder to suit the item's subclass, so an item's viewType must
 * select the holder its subclass expects, or the cast throws.
 */
package com.ixtevo.android.controlers.home.corporate

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.controlers.home.corporate.viewholder.FullLineViewHolder
import com.ixtevo.android.controlers.home.corporate.viewholder.HeaderCorporateViewHolder
import com.ixtevo.android.controlers.home.corporate.viewholder.SearchViewHolder1
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.CorporateMemberViewHolder
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.FamDownloadingViewHolder
import com.ixtevo.android.domain.corporate.AboutCorporateViewItem
import com.ixtevo.android.models.common.ItemClickListener

class AboutCorporateAdapter(
    val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owns the displayed list. submitList diffs the new list against the previous one with
     * AboutCorporateAdapterDiff and sends the resulting change notifications to this adapter, so
     * the shown rows should only change through the differ.
     */
    val differ = AsyncListDiffer(this, AboutCorporateAdapterDiff())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The view type comes from the item itself and must be one of 0 to 4, the numbers
     * onCreateViewHolder handles.
     */
    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseTypeViewHolder
        val item = differ.currentList[position]

        item.let {
            when (item) {
                is AboutCorporateViewItem.HeaderView -> {
                    viewHolder as HeaderCorporateViewHolder
                    val famProfile = item.famProfile
                    // Counts below 2 use number_of_employee and the rest use number_of_employees,
                    // each formatted with the count; for example 1 picks the first string and 5
                    // the second. The !! throws if the layout lacks the view.
                    holder.itemView.findViewById<TextView>(R.id.memberCountTextView)!!.text =
                        if (famProfile.membersCount < 2) viewHolder.itemView.context.getString(
                            R.string.number_of_employee,
                            famProfile.membersCount
                        ) else viewHolder.itemView.context.getString(R.string.number_of_employees, famProfile.membersCount)
                    // A null or blank about text clears the view; otherwise the text goes through
                    // toSpanned before display.
                    holder.itemView.findViewById<TextView>(R.id.aboutTextView)!!.text =
                        if (famProfile.aboutMe.isNullOrBlank()) "" else BaseFragmentDagger_MembersInjector.toSpanned(famProfile.aboutMe)
                }
                is AboutCorporateViewItem.SearchView -> {
                    viewHolder as SearchViewHolder1
                    val title = item.title
                    val searchText = item.searchText
                    holder.itemView.findViewById<TextView>(R.id.headerTextView)!!.text = title
                    holder.itemView.findViewById<TextView>(R.id.searchTextView)!!.text = searchText

                }
                is AboutCorporateViewItem.CorporateMemberView -> {
                    viewHolder as CorporateMemberViewHolder
                    viewHolder.bind(item.famProfile)
                }
                is AboutCorporateViewItem.FullLineView -> {
                    viewHolder as FullLineViewHolder
                    val lineColor = item.lineColor
                    holder.itemView.findViewById<View>(R.id.fullLineView)!!.setBackgroundColor(lineColor)
                }
                // The downloading row binds no data, though it still gets its tag below.
                AboutCorporateViewItem.FamDownloadingView -> {}
            }

            // Every bound row keeps its item as the view tag, replacing the previous one when the
            // holder is reused for another position.
            holder.itemView.tag = it
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: BaseTypeViewHolder
        when (viewType) {
            0 -> {
                val viewS = LayoutInflater.from(parent.context).inflate(R.layout.item_header_corporate, parent, false)
                view = HeaderCorporateViewHolder(viewS, viewType)
            }
            1 -> {
                val viewS = LayoutInflater.from(parent.context).inflate(R.layout.item_search_view_1, parent, false)
                view = SearchViewHolder1(viewS, viewType)
                // Only the search and member holders receive the click listener; header, line and
                // downloading rows get none.
                view.itemClickListener = itemClickListener
            }
            2 -> {
                val viewS = LayoutInflater.from(parent.context).inflate(R.layout.item_corporate_member, parent, false)
                view = CorporateMemberViewHolder(viewS, viewType)
                view.itemClickListener = itemClickListener
            }
            3 -> {
                val viewS = LayoutInflater.from(parent.context).inflate(R.layout.item_full_line, parent, false)
                view = FullLineViewHolder(viewS, viewType)
            }
            4 -> {
                val viewS = LayoutInflater.from(parent.context).inflate(R.layout.item_fam_downloading, parent, false)
                view = FamDownloadingViewHolder(viewS, viewType)
            }
            else -> {
                // Any view type outside 0 to 4 fails here, when the holder is created.
                throw NotImplementedError("view type $viewType not implemented")
            }
        }

        return view
    }
}
