/*
 * Empty class that each challenge provider factory takes as its module.
 */
package com.ixtevo.android.di

class ChallengeModule
