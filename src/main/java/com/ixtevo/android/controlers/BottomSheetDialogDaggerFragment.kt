/*
 * Bottom-sheet dialog base that gets its members injected on attach and hands out the injected
 * dispatching injector to its child fragments, matching BaseFragmentDagger.
 */
package com.ixtevo.android.controlers

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

open class BottomSheetDialogDaggerFragment : BottomSheetDialogFragment(), HasAndroidInjector {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return childFragmentInjector
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means the fields are ready by onCreate and
        // onCreateDialog.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
