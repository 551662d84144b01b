package com.bralavo.annapurtiatm.models.postTransaction;

import com.bralavo.annapurtiatm.models.postTransactionOtp.PostTransactionOtpResponse;

/**
 * Reply of POST postTransaction: the usual result, response and resultCode envelope of
 * PostTransactionOtpResponse.
 */
public class PostTransactionResponse extends PostTransactionOtpResponse {
}
