/*
 * Empty module class with no members and no provided values.
 */
package com.ixtevo.android.di

class BadgeModule
