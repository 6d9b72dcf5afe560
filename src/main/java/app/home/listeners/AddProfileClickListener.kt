/*
 * Opens the add-local-profile screen when the profile switch's add control is tapped.
 */
package app.home.listeners

import android.content.Context
import android.content.Intent
import com.ixtevo.android.controlers.home.AddNewLocalProfileActivity
import com.ixtevo.android.controlers.home.FragmentMedicine
import com.ixtevo.android.views.common.custom.CustomProfileSwitch

class AddProfileClickListener(val context: Context, val fragment: FragmentMedicine) : CustomProfileSwitch.OnAddClickListener {
    override fun onAdd() {
        val addProfileIntent = Intent(context, AddNewLocalProfileActivity::class.java)
        // The stored context only builds the intent. The activity is started through the fragment,
        // so the launch comes from the fragment's host activity.
        fragment.startActivity(addProfileIntent)
    }
}
