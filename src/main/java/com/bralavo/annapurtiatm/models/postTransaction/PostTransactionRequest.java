package com.bralavo.annapurtiatm.models.postTransaction;

import com.bralavo.annapurtiatm.models.postTransactionOtp.PostTransactionOtpRequest;

/**
 * Body of POST postTransaction: the order built from the selected weeks, members and
 * commodities, which PostTransactionOtpRequest already describes.
 */
public class PostTransactionRequest extends PostTransactionOtpRequest {
}
