package com.ixtevo.android.di

import android.content.Context

import com.ixtevo.android.dal.DBHelperTallaVo

import javax.inject.Provider

/**
 * Every get() builds a new DBHelperTallaVo from a freshly fetched Context, so callers must keep
 * one if they need it shared.
 */
class SharedModule_ProvideDBHelperTallaVoFactory(
    private val module: SharedModule,
    private val contextProvider: Provider<Context>
) : Provider<DBHelperTallaVo> {
    override fun get(): DBHelperTallaVo = DBHelperTallaVo(contextProvider.get())
}
