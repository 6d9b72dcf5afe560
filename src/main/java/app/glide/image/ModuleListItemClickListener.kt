package app.glide.image

import android.view.View
import com.ixtevo.android.views.common.custom.ModuleListItemViewHolder

class ModuleListItemClickListener(private val holder: ModuleListItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Sets the holder's switch to the opposite of the current isAllowed value.
        holder.allowSwitch.setIsChecked(!holder.data.isAllowed)
    }
}
