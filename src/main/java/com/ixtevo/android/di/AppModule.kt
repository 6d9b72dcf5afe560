/*
 * Empty module class; the factories in this package each hold an instance.
 */
package com.ixtevo.android.di

class AppModule
