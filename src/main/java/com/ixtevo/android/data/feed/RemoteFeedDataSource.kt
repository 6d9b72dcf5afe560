/*
 * Declares no members and serves only as the remote source type that FeedRepoImpl takes.
 */
package com.ixtevo.android.data.feed

interface RemoteFeedDataSource {
}
