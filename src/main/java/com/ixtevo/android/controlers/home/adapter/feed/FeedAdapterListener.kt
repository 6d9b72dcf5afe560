/*
 * Declares a member-less type under which feed adapters reach view holders.
 */
package com.ixtevo.android.controlers.home.adapter.feed

interface FeedAdapterListener
