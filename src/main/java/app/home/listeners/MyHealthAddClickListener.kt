/*
 * When the profile switch's add control is tapped, opens the screen for adding a new local
 * profile, using the health fragment's activity as the context.
 */
package app.home.listeners

import android.content.Intent
import com.ixtevo.android.controlers.home.AddNewLocalProfileActivity
import com.ixtevo.android.controlers.home.FragmentMyHealth
import com.ixtevo.android.views.common.custom.CustomProfileSwitch

class MyHealthAddClickListener(private val fragment: FragmentMyHealth) :
    CustomProfileSwitch.OnAddClickListener {
    override fun onAdd() {
        val intent = Intent(fragment.activity, AddNewLocalProfileActivity::class.java)
        fragment.startActivity(intent)
    }
}
