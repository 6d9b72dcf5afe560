/*
 * Callback that receives an integer response code together with a parsed response whose type
 * extends Common.
 */
package com.ixtevo.android.controlers.common.listeners;

import com.ixtevo.android.models.common.Common;

public interface ResponseListener<T extends Common> {
    void onResponse(int responseCode, T response);
}
