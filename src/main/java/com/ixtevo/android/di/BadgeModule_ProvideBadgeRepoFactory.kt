/*
 * Supplies the badge repo binding by passing each get call on to the implementation provider.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.badge.BadgeRepoImpl
import javax.inject.Provider

class BadgeModule_ProvideBadgeRepoFactory(
	val module: BadgeModule,
	val badgeRepoImplProvider: Provider<BadgeRepoImpl>,
) : Provider<Any> {
	override fun get(): Any {
		// The module binds the implementation as-is
		val boundObject = badgeRepoImplProvider.get()!!
		return boundObject
	}
}
