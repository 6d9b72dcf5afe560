/*
 * Base fragment that, after a permission request, stores a true flag under each permission's name
 * when the user denied it and no rationale is to be shown, which Android reports after a "don't
 * ask again" denial.
 */
package com.ixtevo.android.controlers

import android.content.pm.PackageManager

import androidx.fragment.app.Fragment

import com.ixtevo.android.settingsutility.AppSettingDefaultValue

open class BaseFragment : Fragment() {

    companion object {
        private val TAG = BaseFragment::class.java.simpleName
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result decides whether the loop runs, so a grant for the first permission
        // skips recording for a later denied one; getOrNull covers a results array shorter than
        // the permissions.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            for ((i, permission) in permissions.withIndex()) {
                // remember permissions the user has denied without a rationale being shown
                if (grantResults.getOrNull(i) == PackageManager.PERMISSION_DENIED &&
                    !shouldShowRequestPermissionRationale(permission)) {
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(activity,
                        permission, true)
                }
            }
        }
    }
}
