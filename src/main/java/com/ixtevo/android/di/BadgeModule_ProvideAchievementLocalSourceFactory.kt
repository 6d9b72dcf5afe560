/*
 * Supplies the achievement local source binding by passing each get call on to the implementation
 * provider.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.badge.AchievementLocalSourceImpl
import javax.inject.Provider

class BadgeModule_ProvideAchievementLocalSourceFactory(
	val module: BadgeModule,
	val achievementLocalSourceImplProvider: Provider<AchievementLocalSourceImpl>,
) : Provider<Any> {
	override fun get(): Any {
		// The module binds the implementation as-is
		val boundObject = achievementLocalSourceImplProvider.get()!!
		return boundObject
	}
}
