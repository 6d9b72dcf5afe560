/*
 * Supplies a LocalFeedDataSourceImpl by forwarding each get() to the wrapped provider. Whether
 * instances are fresh or shared depends entirely on that provider.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.feed.LocalFeedDataSourceImpl

import javax.inject.Provider

class FeedModule_ProvideLocalFeedDataSourceFactory(
    private val module: FeedModule,
    private val localFeedDataSourceImplProvider: Provider<LocalFeedDataSourceImpl>
) : Provider<LocalFeedDataSourceImpl> {
    override fun get(): LocalFeedDataSourceImpl =
        localFeedDataSourceImplProvider.get()
}
