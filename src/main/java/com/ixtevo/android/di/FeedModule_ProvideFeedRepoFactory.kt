/*
 * Supplies a FeedRepoImpl by forwarding each get() straight to the wrapped FeedRepoImpl provider,
 * adding no construction or caching of its own.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.feed.FeedRepoImpl

import javax.inject.Provider

class FeedModule_ProvideFeedRepoFactory(
    private val module: FeedModule,
    private val feedRepoImplProvider: Provider<FeedRepoImpl>
) : Provider<FeedRepoImpl> {
    override fun get(): FeedRepoImpl = feedRepoImplProvider.get()
}
