/*
 * A dialog button listener that calls the fragment's openSettings, whichever button was pressed.
 */
package app.home.listeners

import android.content.DialogInterface
import com.ixtevo.android.controlers.home.FragmentMyHealth

class MyHealthDialogClickListener(private val fragment: FragmentMyHealth) : DialogInterface.OnClickListener {
    public override fun onClick(v: DialogInterface?, which: Int) {
        fragment.openSettings()
    }
}
