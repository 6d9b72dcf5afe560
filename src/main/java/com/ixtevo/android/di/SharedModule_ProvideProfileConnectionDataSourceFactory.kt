/*
 * Each get() constructs a new DBHelperProfileConnection from the Context that contextProvider
 * supplies at call time. Two calls therefore yield two distinct helper objects.
 */
package com.ixtevo.android.di

import android.content.Context

import com.ixtevo.android.dal.DBHelperProfileConnection

import javax.inject.Provider

class SharedModule_ProvideProfileConnectionDataSourceFactory(
    private val module: SharedModule,
    private val contextProvider: Provider<Context>
) : Provider<DBHelperProfileConnection> {
    override fun get(): DBHelperProfileConnection =
        DBHelperProfileConnection(contextProvider.get())
}
