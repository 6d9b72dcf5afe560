/*
 * Supplies the challenge repo binding by passing each get call on to the implementation provider.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.challenge.ChallengeRepoImpl
import javax.inject.Provider

class ChallengeModule_ProvideFeedRepoFactory(
	val module: ChallengeModule,
	val challengeRepoImplProvider: Provider<ChallengeRepoImpl>,
) : Provider<Any> {
	override fun get(): Any {
		// The module binds the implementation as-is
		val boundObject = challengeRepoImplProvider.get()!!
		return boundObject
	}
}
