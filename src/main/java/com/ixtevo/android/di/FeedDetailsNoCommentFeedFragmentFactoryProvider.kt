/*
 * Each get() calls NoCommentFeedFragmentSubcomponentFactory with null on the held
 * FeedDetailsActivitySubcomponentImpl. It therefore depends on that activity subcomponent instance
 * rather than on DaggerAppComponent, and it returns Any.
 */
package com.ixtevo.android.di

import javax.inject.Provider

class FeedDetailsNoCommentFeedFragmentFactoryProvider(private val subcomponentImpl: DaggerAppComponent.FeedDetailsActivitySubcomponentImpl) : Provider<Any> {
    override fun get() = subcomponentImpl.NoCommentFeedFragmentSubcomponentFactory(null)
}
