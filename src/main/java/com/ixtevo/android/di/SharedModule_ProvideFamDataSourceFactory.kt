/*
 * Each get() constructs a fresh DBHelperFam from the Context the provider returns for that call,
 * so no helper is reused between calls.
 */
package com.ixtevo.android.di

import android.content.Context

import com.ixtevo.android.dal.DBHelperFam

import javax.inject.Provider

class SharedModule_ProvideFamDataSourceFactory(
    private val module: SharedModule,
    private val contextProvider: Provider<Context>
) : Provider<DBHelperFam> {
    override fun get(): DBHelperFam = DBHelperFam(contextProvider.get())
}
