/*
 * Builds ViewModels from the injected class-to-provider map: create() scans for a matching key,
 * calls that provider and casts its result to T.
 */
package com.ixtevo.android.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

@CorePremiumDalraNexApplicationScoped
class ViewModelFactory
@Inject constructor(val creators: Map<Class<out ViewModel>,
        @JvmSuppressWildcards Provider<ViewModel>>): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<ViewModel>? = null
        for ((key, value) in creators) {
            // Accepts the key itself or any subclass of modelClass; the first match in map
            // iteration order wins.
            if (modelClass.isAssignableFrom(key)) {
                creator = value
                break
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
