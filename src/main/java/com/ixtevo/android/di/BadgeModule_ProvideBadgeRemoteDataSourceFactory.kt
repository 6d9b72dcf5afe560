/*
 * Supplies the badge remote data source binding by passing each get call on to the implementation
 * provider.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.badge.BadgeRemoteDataSourceImpl
import javax.inject.Provider

class BadgeModule_ProvideBadgeRemoteDataSourceFactory(
	val module: BadgeModule,
	val badgeRemoteDataSourceImplProvider: Provider<BadgeRemoteDataSourceImpl>,
) : Provider<Any> {
	/**
	 * Callers must cast the Any result to the bound type.
	 */
	override fun get(): Any {
		// The module binds the implementation as-is
		val boundObject = badgeRemoteDataSourceImplProvider.get()!!
		return boundObject
	}
}
