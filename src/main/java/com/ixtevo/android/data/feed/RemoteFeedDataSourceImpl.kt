/*
 * Implements the memberless RemoteFeedDataSource and does not keep its constructor argument as a
 * property.
 */
package com.ixtevo.android.data.feed

import com.ixtevo.android.utilities.volley.VolleyRequestManager

class RemoteFeedDataSourceImpl(networkManager: VolleyRequestManager): RemoteFeedDataSource {
}
