package com.unionpay.cloudpos.idcardreader;

import com.meltatia.OperationResult;

/**
 * Stand-in for the UnionPay CloudPOS ID card reader result type (vendor SDK, not served by any
 * registry): the result of waiting for an ID card.
 */
public interface IDCardReaderOperationResult extends OperationResult {

	IDCard getIDCard();
}
