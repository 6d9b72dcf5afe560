/*
 * Each get() builds a new DBHelperLogin from a Context fetched at that moment. Callers that want
 * one shared helper must keep the instance themselves.
 */
package com.ixtevo.android.di

import android.content.Context

import com.ixtevo.android.dal.DBHelperLogin

import javax.inject.Provider

class SharedModule_ProvideDBHelperLoginFactory(
    private val module: SharedModule,
    private val contextProvider: Provider<Context>
) : Provider<DBHelperLogin> {
    override fun get(): DBHelperLogin = DBHelperLogin(contextProvider.get())
}
