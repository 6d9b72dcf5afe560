package com.ixtevo.android.models.interfaces;

import com.ixtevo.android.models.common.RSAKey;

/**
 * Interface class for the data model that encrypts itself.
 */

public interface IEncrypt {
	/**
	 * May throw any Exception, so callers must handle the failure.
	 */
	public void encrypt(RSAKey key) throws Exception;
}
