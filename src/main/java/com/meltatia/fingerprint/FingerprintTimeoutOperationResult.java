package com.meltatia.fingerprint;

import com.meltatia.OperationResult;

/**
 * Enrollment event: no finger came before the timeout.
 */
public interface FingerprintTimeoutOperationResult extends OperationResult {
}
