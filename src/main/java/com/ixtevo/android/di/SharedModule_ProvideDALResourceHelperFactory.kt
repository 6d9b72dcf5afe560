/*
 * Each get() fetches a Context from contextProvider and constructs a new DALResourceHelper with
 * it. Repeated calls therefore never share one helper instance.
 */
package com.ixtevo.android.di

import android.content.Context

import com.ixtevo.android.dal.DALResourceHelper

import javax.inject.Provider

class SharedModule_ProvideDALResourceHelperFactory(
    private val module: SharedModule,
    private val contextProvider: Provider<Context>
) : Provider<DALResourceHelper> {
    override fun get(): DALResourceHelper = DALResourceHelper(contextProvider.get())
}
