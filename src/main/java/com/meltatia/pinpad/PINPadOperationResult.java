package com.meltatia.pinpad;

import com.meltatia.OperationResult;

/**
 * Result of a PIN entry.
 */
public interface PINPadOperationResult extends OperationResult {
}
