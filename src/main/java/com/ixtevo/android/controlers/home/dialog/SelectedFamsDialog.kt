/*
 * Shows a dialog listing one name for each given fam id. setSelectedFams must be called before the
 * dialog is created, because onCreateDialog reads profileId and famIds. Both are written to the
 * saved state, so a recreated dialog rebuilds the same list. Names are resolved once, when the
 * dialog is created, from the fams DBHelperFam returns for the profile.
 */
package com.ixtevo.android.controlers.home.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.models.mycircle.FamLocal

/**
 * Lists the fams a post was shared with, by name, from the given profile's local fam list.
 */
class SelectedFamsDialog : DialogFragment() {

    private var profileId: String? = null
    /**
     * Empty by default, which gives an empty list if setSelectedFams was never called.
     */
    private var famIds: List<String> = ArrayList()

    fun setSelectedFams(profileId: String?, famIds: List<String>) {
        this.profileId = profileId
        this.famIds = famIds
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("profileId", profileId)
        // Copied into an ArrayList because the bundle stores an ArrayList of strings.
        outState.putStringArrayList("famIds", ArrayList(famIds))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState != null) {
            profileId = savedInstanceState.getString("profileId")
            // A missing key keeps the current famIds instead of replacing it with null.
            famIds = savedInstanceState.getStringArrayList("famIds") ?: famIds
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.selected_fam_dialog, null)
        view.findViewById<View>(R.id.customizeIv).visibility = View.GONE
        // The fams are read from the database inside onCreateDialog, on the main thread.
        val fams = DBHelperFam(activity).getFamLocals(profileId, true)
        // An id that matches no local fam is listed under the no-name label.
        val names = famIds.map { FamLocal.getMatchedFam(activity, fams, it)?.getAvailableFamName(activity) ?: getString(R.string.no_name) }
        val list = view.findViewById<RecyclerView>(R.id.famRv)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // android.R.layout.simple_list_item_1 has a TextView as its root, which lets
            // onBindViewHolder cast itemView.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = names[position]
            }

            // One row per id in famIds, in the same order; a repeated id gives a repeated row.
            override fun getItemCount() = names.size
        }
        // Only the custom view is set, so the dialog has no buttons.
        return AlertDialog.Builder(activity).setView(view).create()
    }
}
