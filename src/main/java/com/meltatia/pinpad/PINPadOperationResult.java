package com.meltatia.pinpad;

import com.meltatia.OperationResult;

/**
 * Result of a PIN entry.
 */
public interface PINPadOperationResult extends OperationResult {

	/**
	 * The PIN block encrypted under the selected key; null unless the entry succeeded.
	 */
	byte[] getEncryptedPINBlock();
}
