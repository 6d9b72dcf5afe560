package com.ixtevo.android.utilities.managers;

import com.ixtevo.android.models.common.Common;

/**
 * Same status codes as LoginAPIManager.ResponseListener.
 */
public abstract interface UserConfidentialAPIResultListener {

    /**
     * On status 2 the error listeners always pass a null Common.
     */
    public abstract void onResult(int status, Common common);
    /**
     * @param status
     *      0 = http success,
     *      1 = http success but app response not success,
     *      2 = http request error
     */
}
