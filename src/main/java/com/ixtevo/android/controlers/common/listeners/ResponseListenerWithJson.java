/*
 * Callback that receives a response code, the parsed Common object and the raw JSON string it came
 * from.
 */
package com.ixtevo.android.controlers.common.listeners;

import com.ixtevo.android.models.common.Common;

public interface ResponseListenerWithJson {
    void onResponseWithJson(int responseCode, Common response, String responseJson);
}
