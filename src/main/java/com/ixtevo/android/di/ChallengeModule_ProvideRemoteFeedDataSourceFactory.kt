/*
 * Supplies the remote challenge repo binding by passing each get call on to the implementation
 * provider.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.challenge.RemoteChallengeRepoImpl
import javax.inject.Provider

class ChallengeModule_ProvideRemoteFeedDataSourceFactory(
	val module: ChallengeModule,
	val remoteChallengeRepoImplProvider: Provider<RemoteChallengeRepoImpl>,
) : Provider<Any> {
	/**
	 * Callers receive Any and must cast it to the bound type.
	 */
	override fun get(): Any {
		// The module binds the implementation as-is
		val boundObject = remoteChallengeRepoImplProvider.get()!!
		return boundObject
	}
}
