/*
 * Handles the back button on the medicine screen. It opens the tab menu when showMenuIcon is set;
 * otherwise it uses the hosting activity's back handling, if an activity is attached.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.FragmentMedicine

class MedicineBackClickListener(private val fragment: FragmentMedicine) : View.OnClickListener {
    override fun onClick(v: View): Unit = with(fragment) {
        if (showMenuIcon) {
            tabOperations?.OnMenuClicked(v)
        } else {
            activity?.onBackPressed()
        }
    }
}
