/*
 * Supplies the local challenge repo binding by passing each get call on to the implementation
 * provider.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.challenge.LocalChallengeRepoImpl
import javax.inject.Provider

class ChallengeModule_ProvideLocalFeedDataSourceFactory(
	val module: ChallengeModule,
	val localChallengeRepoImplProvider: Provider<LocalChallengeRepoImpl>,
) : Provider<Any> {
	override fun get(): Any {
		// The module binds the implementation as-is
		val boundObject = localChallengeRepoImplProvider.get()!!
		return boundObject
	}
}
