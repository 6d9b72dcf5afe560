/*
 * Forwards each get() to the wrapped RemoteFeedDataSourceImpl provider and returns its value
 * unchanged. Whether an instance is shared or fresh is decided only by that provider.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.feed.RemoteFeedDataSourceImpl

import javax.inject.Provider

class FeedModule_ProvideRemoteFeedDataSourceFactory(
    private val module: FeedModule,
    private val remoteFeedDataSourceImplProvider: Provider<RemoteFeedDataSourceImpl>
) : Provider<RemoteFeedDataSourceImpl> {
    override fun get(): RemoteFeedDataSourceImpl =
        remoteFeedDataSourceImplProvider.get()
}
