/*
 * A host implements this callback to receive the gender picked on the gender page, as an Int.
 */
package com.ixtevo.android.controlers.home.profileaccount

interface GenderSelectionFragmentListener {
    fun onGenderSelected(gender : Int)
}
