/*
 * Casts each emitted value to an ArrayList of CircleItemGroup and hands it to notifyDataSet. A
 * value of any other type throws ClassCastException.
 */
package app.home.listeners

import androidx.lifecycle.Observer

import com.ixtevo.android.controlers.home.FragmentSelectCircle
import com.ixtevo.android.models.home.CircleItemGroup

class SelectCircleObserver(private val fragment: FragmentSelectCircle) : Observer<Any> {
    override fun onChanged(`object`: Any) {
        fragment.notifyDataSet(`object` as ArrayList<CircleItemGroup>)
    }
}
