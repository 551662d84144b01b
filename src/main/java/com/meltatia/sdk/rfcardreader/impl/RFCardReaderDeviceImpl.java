/*
 * Drives a contactless card reader through the native RFCardInterface as one shared instance: open
 * and close bracket a session, waits for a card to arrive or leave run either on the caller's
 * thread or on a worker thread that reports to an OperationListener, and card operations (attach,
 * APDU transmit, detach, block reads and writes, value-block arithmetic) act on the card last
 * found. A present wait starts a native search and sleeps on RFCardInterface.rfcardinterfaceLock
 * until the native side notifies. It then builds a Card from the event and remembers its ID in
 * tempCardID. An absent wait polls with short present waits and compares each ID with that
 * remembered one. The run and waiting flags block overlapping requests and let cancelRequest and
 * close end a wait in progress, and every wait hands back the shared operationResult field.
 */
package com.meltatia.sdk.rfcardreader.impl;

import android.util.Log;

import com.meltatia.DeviceException;
import com.meltatia.OperationListener;
import com.meltatia.card.Card;
import com.meltatia.card.MoneyValue;
import com.meltatia.jniinterface.RFCardInterface;
import com.meltatia.rfcardreader.RFCardReaderDevice;
import com.meltatia.rfcardreader.RFCardReaderOperationResult;
import com.meltatia.sdk.card.impl.CPUOrMifareCardImpl;
import com.meltatia.sdk.card.impl.MifareCardImpl;
import com.meltatia.sdk.card.impl.MifareUltralightCardImpl;
import com.meltatia.sdk.impl.AbstractDevice;
import com.meltatia.sdk.util.ByteConvert;
import com.meltatia.sdk.util.Debug;
import com.meltatia.sdk.util.StringUtility;

public class RFCardReaderDeviceImpl extends AbstractDevice implements RFCardReaderDevice{
	
	/**
	 * Created when the class loads; getInstance returns this same object to every caller, so all
	 * of them share its flags, its operationResult and the one native session.
	 */
	private static RFCardReaderDevice instance = new RFCardReaderDeviceImpl();
	
	protected RFCardReaderDeviceImpl(){
		super();
	}
	
	public static RFCardReaderDevice getInstance(){
		return instance;
	}
	
	public void open() throws DeviceException {
		// Passes DEFAULT_MODE (0) as the logical ID and 0 as the mode, so a plain open ends with
		// currentID and currentMode both 0.
		open(DEFAULT_MODE, 0);
	}

	/**
	 * Order matters: a pending wait is cancelled first so the native search ends, then an
	 * in-progress detach is waited out, and only then are the flags reset. The flags are cleared
	 * before RFCardInterface.close, so a failing native close still leaves this object marked as
	 * closed.
	 */
	public synchronized void close() throws DeviceException{
		Debug.debug("<<<<<rfcard close");
		checkNotOpened();
		Log.d("DEBUG", "isWaitingPresent = " + isWaitingPresent);
		// cancelRequest itself demands a running and a waiting request, so it is only called when
		// one of the waiting flags is set.
		if(isWaitingPresent || isWaitingAbsent){
			cancelRequest();
		}
		if(isDetach){
			waitForDetach();
		}
		isConnected = false;
		isDetach = false;
		isWaitingAbsent = false;
		isWaitingPresent = false;
		isRunAbsent = false;
		isRunPresent = false;
		isOpened = false;
		int result = RFCardInterface.close();
		if( result < 0 ){
			throwsExceptionByErrorResult(result);
		}
		Debug.debug("rfcard close>>>>>>");
	}
	
	/**
	 * Not synchronized, so it can run while another thread is parked inside a present or absent
	 * wait. Clearing isWaitingAbsent makes the next checkNotWaitingAbsent in the absent poll loop
	 * throw BAD_CONTROL_MODE, which ends that loop. With no request running, checkNotRun throws
	 * NO_REQUEST_PENDING before anything reaches the native layer.
	 */
	public void cancelRequest() throws DeviceException{
		Debug.debug("<<<<<rfcard cancelRequest");
		checkNotOpened();
		checkNotRun();
		checkNotWaiting();
		RFCardInterface.notifyCancel();
		searchEnd();
		isWaitingAbsent = false;
		notifyForWait();
		Debug.debug("rfcard cancelRequest>>>>>>");
	}
	
	public synchronized void open(int logicalID, int mode) throws DeviceException{
		Debug.debug("<<<<<rfcard open：" + logicalID + "|mode:" + mode);
		checkOpened();
		checkDefaultID(logicalID);
		checkIntLess0(mode);
		// RFCardInterface.clear runs before the native open and again before each search.
		RFCardInterface.clear();
		int result = RFCardInterface.open();
		if( result < 0 ){
			throwsExceptionByErrorResult(result);
		}else{
			isOpened = true;
			// currentMode is later handed to the native searchBegin as the search mode, and
			// getMode returns it.
			currentMode = mode;
			currentID = logicalID;
		}
		Debug.debug("rfcard open>>>>>>");
	}
	
	public int getMode() throws DeviceException{
		checkNotOpened();
		// The overridden checkPending rejects the call while a present or absent request is
		// running.
		checkPending();
		return currentMode;
	}


	public void setSpeed(int speed) throws DeviceException {
		throw new DeviceException(DeviceException.NO_IMPLEMENT);
	}

	public int getSpeed() throws DeviceException {
		throw new DeviceException(DeviceException.NO_IMPLEMENT);
	}
	
	/**
	 * The flags are raised under the monitor before the worker starts, so a second call made
	 * before the worker runs already sees isRunPresent and gets REQUEST_PENDING.
	 */
	public synchronized void listenForCardPresent(OperationListener listener,
			int timeout) throws DeviceException {
		Debug.debug("<<<<<rfcard listenForCardPresent");
		checkNotOpened();
		checkPresentPending();
		checkNull(listener);
		int timeoutAbs = checkAndTransferTimeout(timeout);
		isRunPresent = true;
		isWaitingPresent = true;
		new WaitForCardPresentThread(listener, timeoutAbs).start();
		Debug.debug("rfcard listenForCardPresent>>>>>>");
	}

	
	/**
	 * Only the checks and flag updates hold this object's monitor. The blocking body waits on the
	 * native lock instead, so synchronized methods such as close can still run during the wait.
	 * The flags are cleared whatever result the body records, and the method returns the
	 * operationResult field that the body filled.
	 */
	public RFCardReaderOperationResult waitForCardPresent(int timeout)
			throws DeviceException {
		Debug.debug("<<<<<rfcard waitForCardPresent");
		synchronized(this){
			checkNotOpened();
			checkPresentPending();
			timeout = checkAndTransferTimeout(timeout);
			isRunPresent = true;
			isWaitingPresent = true;
		}
		waitForCardPresentBody(timeout);
		isWaitingPresent = false;
		isRunPresent = false;
		Debug.debug("rfcard waitForCardPresent>>>>>>");
		return operationResult;
	}

	public synchronized void listenForCardAbsent(OperationListener listener,
			int timeout) throws DeviceException {
		Debug.debug("<<<<<rfcard listenForCardAbsent");
		checkNotOpened();
		checkAbsentPending();
		checkNull(listener);
		int timeoutAbs = checkAndTransferTimeout(timeout);
		isRunAbsent = true;
		isWaitingAbsent = true;
		new WaitForCardAbsentThread(listener, timeoutAbs).start();
		Debug.debug("rfcard listenForCardAbsent>>>>>>");
	}

	/**
	 * Same shape as waitForCardPresent. The body polls through waitForCardPresent, so if a present
	 * request is already running, that inner call is refused with REQUEST_PENDING and the absent
	 * wait ends with an error code.
	 */
	public RFCardReaderOperationResult waitForCardAbsent(int timeout)
			throws DeviceException, IllegalArgumentException {
		Debug.debug("<<<<<rfcard waitForCardAbsent");
		synchronized(this){
			checkNotOpened();
			checkAbsentPending();
			timeout = checkAndTransferTimeout(timeout);
			isRunAbsent = true;
			isWaitingAbsent = true;
		}
		waitForCardAbsentBody(timeout);
		isWaitingAbsent = false;
		isRunAbsent = false;
		Debug.debug("rfcard waitForCardAbsent>>>>>>");
		return operationResult;
	}
	
	//connect card
	public byte[] attach() throws DeviceException{
		Debug.debug("<<<<<rfcard attach");
		checkNotOpened();
		synchronized(this){
			checkConnected();
		}
		byte[] arryATR = new byte[255];
		int result = RFCardInterface.attach(arryATR);
		if(result < 0){
			throwsExceptionByErrorResult(result);
		}else{
			isConnected = true;
			arryATR = ByteConvert.subByteArray(arryATR, result);
		}
		Debug.debug("rfcard attach>>>>>>");
		return arryATR;
	}
	
	//disconnect card
	public void detach() throws DeviceException{
		Debug.debug("<<<<<rfcard detach");
		checkNotOpened();
		checkNotConnected();
		isConnected = false;
		checkDetach();
		isDetach = true;
		int result = RFCardInterface.detach();
		isDetach = false;
		notifyDetach();
		if(result < 0){
			throwsExceptionByErrorResult(result);
		}
		Debug.debug("rfcard detach>>>>>>");
	}
	
	//send apdu frame to transmit data
	public byte[] transmit(byte[] command) throws DeviceException{
		Debug.debug("<<<<<rfcard transmit");
		checkNotOpened();
		checkNotConnected();
		checkNull(command);
		byte[] arryAPDUResponse = new byte[512];
		int result = RFCardInterface.transmit(command, command.length, arryAPDUResponse);
		if(result < 0){
			throwsExceptionByErrorResult(result);
		}else{
			arryAPDUResponse = ByteConvert.subByteArray(arryAPDUResponse, result);
		}
		Debug.debug("rfcard transmit>>>>>>");
		return arryAPDUResponse;
	}
	
	//to transmit
	public byte[] transmit_level3(byte[] pbCommand, int callBackMode) throws DeviceException{
		Debug.debug("<<<<<rfcard transmit_level3");
		checkNotOpened();
		checkNull(pbCommand);
		byte[] arryAPDUResponse = new byte[512];
		int result = RFCardInterface.transmit_level3(pbCommand, pbCommand.length, arryAPDUResponse, callBackMode);
		if(result < 0){
			throwsExceptionByErrorResult(result);
		}else{
			arryAPDUResponse = ByteConvert.subByteArray(arryAPDUResponse, result);
		}
		Debug.debug("rfcard transmit_level3>>>>>>");
		return arryAPDUResponse;
	}
	
	//perform ultralight card transmit
	public byte[] transmitForM0(byte[] command) throws DeviceException{
		Debug.debug("<<<<<rfcard transmitForM0");
		checkNotOpened();
		checkNull(command);
		byte[] arryAPDUResponse = new byte[512];
		int result = RFCardInterface.transmit(command, command.length, arryAPDUResponse);
		if(result < 0){
			throwsExceptionByErrorResult(result);
		}else{
			arryAPDUResponse = ByteConvert.subByteArray(arryAPDUResponse, result);
		}
		Debug.debug("rfcard transmitForM0>>>>>>");
		return arryAPDUResponse;
	}
	
	
	//password authentication
	public boolean verify(int keyType, int index, byte[] pwd) throws DeviceException{
		Debug.debug("<<<<<rfcard verify");
		checkNotOpened();
		checkIntLess0(index);
		checkNull(pwd);
		boolean verifyResult = false;
		int result = RFCardInterface.verify(index, keyType, pwd, pwd.length);
		if(result < 0){
			throwsExceptionByErrorResult(result);
		}else{
			verifyResult = true;
		}
		Debug.debug("rfcard verify>>>>>>");
		return verifyResult;
	}
	
	//Read card order
	public byte[] readBlock(int sector, int block) throws DeviceException{
		Debug.debug("<<<<<rfcard readBlock");
		checkNotOpened();
		checkIntLess0(sector);
		checkIntLess0(block);
		byte[] pDataBuffer = new byte[64];
		int result = RFCardInterface.read(sector, block, pDataBuffer, pDataBuffer.length);
		if(result < 0){
			throwsExceptionByErrorResult(result);
		}else{
			pDataBuffer = ByteConvert.subByteArray(pDataBuffer, result);
		}
		Debug.debug("rfcard readBlock>>>>>>");
		return pDataBuffer;
	}
	
	//read block of m0
	public byte[] readBlockOfUltralightCard(int sector, int block) throws DeviceException{
		Debug.debug("<<<<<rfcard readBlockOfUltralightCard");
		byte[] pDataBuffer = new byte[64];
		int result = RFCardInterface.read(sector, block, pDataBuffer, pDataBuffer.length);
		if(result < 0){
			throwsExceptionByErrorResult(result);
		}else{
			pDataBuffer = ByteConvert.subByteArray(pDataBuffer, result);
		}
		Debug.debug("rfcard readBlockOfUltralightCard>>>>>>");
		return pDataBuffer;
	}
	
	//ultralight c card read block; a failed read restarts from block 0
	public byte[] readUCBlock(int sector, int block) throws DeviceException{
		Debug.debug("<<<<<rfcard readUCBlock");
		checkNotOpened();
		checkIntLess0(sector);
		checkIntLess0(block);
		byte[] pDataBuffer0 = readBlockOfUltralightCard(sector, block++);
		byte[] pDataBuffer1;
		try {
			pDataBuffer1 = readBlockOfUltralightCard(sector, block++);
		} catch (DeviceException e) {
			block = 0;
			pDataBuffer1 = readBlockOfUltralightCard(sector, block++);
		}
		byte[] pDataBuffer2;
		try {
			pDataBuffer2 = readBlockOfUltralightCard(sector, block++);
		} catch (DeviceException e) {
			block = 0;
			pDataBuffer2 = readBlockOfUltralightCard(sector, block++);
		}
		byte[] pDataBuffer3;
		try {
			pDataBuffer3 = readBlockOfUltralightCard(sector, block++);
		} catch (DeviceException e) {
			block = 0;
			pDataBuffer3 = readBlockOfUltralightCard(sector, block++);
		}
		byte[] pDataBuffer = combine(pDataBuffer0, pDataBuffer1, pDataBuffer2, pDataBuffer3);
		Debug.debug("rfcard readUCBlock>>>>>>");
		return pDataBuffer;
	}

	
	//write card order
	public void writeBlock(int sector, int block, byte[] data) throws DeviceException{
		checkNotOpened();
		checkIntLess0(sector);
		checkIntLess0(block);
		checkNull(data);
		int result = RFCardInterface.write(sector, block, data, data.length);
		if(result < 0) throwsExceptionByErrorResult(result);
	}
	
	/**
	 * Only the first byte of the MoneyValue's user data is written, so an empty user-data array
	 * makes the index throw ArrayIndexOutOfBoundsException. The amount goes to the native call
	 * with length moneyValueLength (4).
	 */
	public void writeValue(int sector, int block, MoneyValue money) throws DeviceException{
		Debug.debug("<<<<<rfcard writeValue");
		checkNotOpened();
		checkIntLess0(sector);
		checkIntLess0(block);
		checkNull(money);
		byte userData = money.getUserData()[0];
		int result = RFCardInterface.writeValue(sector, block, money.getMoney(), moneyValueLength, userData);
		if(result < 0) throwsExceptionByErrorResult(result);
		Debug.debug("rfcard writeValue>>>>>>");
	}
	
	/**
	 * The native call fills a 4-byte amount and 1 byte of user data. The amount is decoded with
	 * ByteConvert.byte2int4 with its flag set to false.
	 */
	public MoneyValue readValue(int sector, int block) throws DeviceException{
		Debug.debug("<<<<<rfcard readValue");
		checkNotOpened();
		checkIntLess0(sector);
		checkIntLess0(block);
		byte[] arryMoney = new byte[moneyValueLength];
		byte[] arryUserData = new byte[1];
		int result = RFCardInterface.readValue(sector, block, arryMoney, moneyValueLength, arryUserData);
		if(result < 0){
			throwsExceptionByErrorResult(result);
		}
		int money = ByteConvert.byte2int4(arryMoney, 0, false);
		MoneyValue moneyValue = new MoneyValue(arryUserData, money);
		Debug.debug("rfcard readValue>>>>>>");
		return moneyValue;
	}
	
	/**
	 * Mifare value operations act on a buffer that restore fills from the block and transfer
	 * writes back, so the three calls stay in this order. If any of the three native calls fails,
	 * the steps after it are skipped.
	 */
	public boolean increaseValue(int sectorIndex, int blockOfSector, int value) throws DeviceException{
		checkNotOpened();
		checkIntLess0(sectorIndex);
		checkIntLess0(blockOfSector);
		checkIntLess0(value);
		restore(sectorIndex, blockOfSector);
		boolean increaseResult = increment(sectorIndex, blockOfSector, value);
		transfer(sectorIndex, blockOfSector);
		return increaseResult;
	}
	
	/**
	 * Same restore, change, transfer sequence as increaseValue, with decrement as the middle step.
	 */
	public boolean decreaseValue(int sectorIndex, int blockOfSector, int value) throws DeviceException{
		checkNotOpened();
		checkIntLess0(sectorIndex);
		checkIntLess0(blockOfSector);
		checkIntLess0(value);
		restore(sectorIndex, blockOfSector);
		boolean decreaseResult = decrement(sectorIndex, blockOfSector, value);
		transfer(sectorIndex, blockOfSector);
		return decreaseResult;
	}
	
	
	/**
	 * Returns 0 when a card is present and attached, 1 when a card is present but not attached,
	 * and 2 when no card is present. Presence comes from isCardPresent, which reads the native
	 * callback flag.
	 */
	public int getCardStatus() throws DeviceException{
		checkNotOpened();
		if(isCardPresent()){
			if(isConnected){
				return 0;
			}
			return 1;
		}
		else{
			return 2;
		}
	}
	
	
	/**
	 * Returns true on a non-negative native result. A negative result is passed to
	 * throwsExceptionByErrorResult.
	 */
	private boolean increment(int sector, int block, int value) throws DeviceException{
		boolean increaseResult = false;
		int result = RFCardInterface.increment(sector, block, value);
		if(result < 0){
			throwsExceptionByErrorResult(result);
		}else{
			increaseResult = true;
		}
		return increaseResult;
	}
	
	private boolean decrement(int sector, int block, int value) throws DeviceException{
		boolean decreaseResult = false;
		int result = RFCardInterface.decrement(sector, block, value);
		if(result < 0){
			throwsExceptionByErrorResult(result);
		}else{
			decreaseResult = true;
		}
		return decreaseResult;
	}
	
	private void transfer(int sectorIndex, int blockOfSector)throws DeviceException{
		int result = RFCardInterface.transfer(sectorIndex, blockOfSector);
		if(result < 0){
			throwsExceptionByErrorResult(result);
		}
	}
	
	private void restore(int sectorIndex, int blockOfSector)throws DeviceException{
		int result = RFCardInterface.restore(sectorIndex, blockOfSector);
		if(result < 0){
			throwsExceptionByErrorResult(result);
		}
	}
	
	// maps device exception codes to operation result codes
	private void dealWithDeviceException(DeviceException e){
		switch (e.getCode()) {
			case ERR_CANCEL:
				operationResult.setResultCode(2);
				break;
			case ERR_TIME_OUT:
				operationResult.setResultCode(-4);
				break;
			case DeviceException.GENERAL_EXCEPTION:
				operationResult.setResultCode(-1);
				break;
			default:
				operationResult.setResultCode(-3);
		}
	}
	
	/**
	 * Each call starts a fresh result object. If the native callback flag shows no card, the
	 * result is 1 at once. A timeout becomes -4 and a different card arriving becomes 2, through
	 * dealWithDeviceException.
	 */
	private void waitForCardAbsentBody(int timeout){
		Debug.debug("<<<<<rfcard waitForCardAbsentBody");
		operationResult = new RFCardReaderOperationResultImpl();
		try {
			checkTimeoutBefore(timeout);
			if(isCardPresent()){
				waitUntilCardAbsent(timeout);
			}
			operationResult.setResultCode(1);
		} catch (DeviceException e) {
			e.printStackTrace();
			dealWithDeviceException(e);
		}
		Debug.debug("rfcard waitForCardAbsentBody>>>>>>");
	}
	
	private void waitUntilCardAbsent(int timeout) throws DeviceException{
		Debug.debug("<<<<<rfcard waitUntilCardAbsent, timeout = " + timeout);
		checkNotWaitingAbsent();
		// Each poll is a 200 ms present wait. The same card ID seen again keeps the loop going
		// until the caller's timeout elapses (-8), a different ID raises -9 and clears tempCardID,
		// and a -4 result means the card has left. Each poll overwrites tempCardID, so the card
		// being waited on is kept in cardID.
		int timeoutAbs = 200;
		long startTime = System.currentTimeMillis();
		String cardID = tempCardID;
		while(true){
			// Each poll goes through waitForCardPresent, which sets and clears the present flags
			// and replaces the shared operationResult. The code that waitForCardAbsentBody then
			// sets therefore lands on the last poll's result object.
			RFCardReaderOperationResult result = waitForCardPresent(timeoutAbs);
			if(result.getResultCode() == 1){
				Card arfCard = result.getCard();
				String strCardID = StringUtility.byteArray2String(arfCard.getID());
				checkNotWaitingAbsent();
				if(strCardID.equals(cardID)){
					// timeout is compared in milliseconds; with 3000, the same card still present
					// after three seconds ends the wait with ERR_TIME_OUT, reported as -4.
					if(System.currentTimeMillis() > timeout + startTime){//if timeout
						throw new DeviceException(ERR_TIME_OUT);
					}
				}
				else{
					tempCardID = null;
					throw new DeviceException(ERR_CANCEL);//new card come
				}
			}else if(result.getResultCode() == -4){
				Debug.debug("rfcard waitUntilCardAbsent>>>>>>");
				return;
			}else{
				// Any other result, such as a failed or cancelled poll, also ends the loop on a
				// cancel or once the timeout elapses.
				checkNotWaitingAbsent();
				if(System.currentTimeMillis() > timeout + startTime){
					throw new DeviceException(ERR_TIME_OUT);
				}
			}
		}
	}
	
	/**
	 * Each call starts a fresh result object. After a card is found, its ID string is stored in
	 * tempCardID for a later absent wait. An interrupted wait is reported as -1.
	 */
	private void waitForCardPresentBody(int timeout){
		Debug.debug("<<<<<rfcard waitForCardPresentBody");
		operationResult = new RFCardReaderOperationResultImpl();
		try {
			checkTimeoutBefore(timeout);
			RFCardInterface.clear();
			// Starting the search while holding the lock that wait() releases means that any
			// callback notifying this lock, which must hold the monitor to do so, cannot slip in
			// between the two steps.
			synchronized(RFCardInterface.rfcardinterfaceLock){
				searchBegin(timeout);
				waitUntilCardPresent();
			}
			Card card = getCard();
			tempCardID = StringUtility.byteArray2String(card.getID());
			Debug.debug("rfcard waitForCardPresentBody: card.getID() = " + tempCardID);
			operationResult.setResultCode(1);
			operationResult.setCard(card);
		} catch (DeviceException e) {
			e.printStackTrace();
			dealWithDeviceException(e);
		} catch (InterruptedException e) {
			e.printStackTrace();
			operationResult.setResultCode(-1);
		}
		Debug.debug("rfcard waitForCardPresentBody>>>>>>");
	}
	
	/**
	 * notifyEvent is cleared first so that checkEvent sees only the event delivered for this
	 * wake-up. The wait has no time limit; the caller's timeout reaches only the native
	 * searchBegin.
	 */
	private void waitUntilCardPresent() throws DeviceException, InterruptedException{
		Debug.debug("<<<<<rfcard waitUntilCardPresent");
		checkNotWaitingPresent();
		RFCardInterface.notifyEvent = null;
		RFCardInterface.rfcardinterfaceLock.wait();
		checkEvent();
		Debug.debug("rfcard waitUntilCardPresent>>>>>>");
	}
	
	private void waitCardEvent() throws DeviceException, InterruptedException{
		Debug.debug("<<<<<rfcard waitCardEvent");
		checkNotWaitingPresent();
		RFCardInterface.notifyEvent = null;
		// Bounded to 200 ms, so a search-end event that never arrives leaves notifyEvent null for
		// checkSearchEndEvent.
		RFCardInterface.rfcardinterfaceLock.wait(200);
		Debug.debug("rfcard waitCardEvent>>>>>>");
	}
	
	/**
	 * Throws on every path. An end event (3) after a native timeout, when tempEventID is 1,
	 * becomes ERR_TIME_OUT and resets tempEventID. Any other end event becomes ERR_CANCEL. A
	 * missing or different event becomes ERR_NO_INFO.
	 */
	private void checkSearchEndEvent() throws DeviceException{
		Debug.debug("rfcard checkSearchEndEvent");
		if(RFCardInterface.notifyEvent == null){
			Debug.debug("rfcard checkSearchEndEvent RFCardInterface.notifyEvent null");
			throw new DeviceException(ERR_NO_INFO);
		}
		else if(RFCardInterface.notifyEvent.eventID != 3){
				throw new DeviceException(ERR_NO_INFO);
		}
		else{
			if(tempEventID == 1){
				tempEventID = -1;
				throw new DeviceException(ERR_TIME_OUT);
			}else{		
				throw new DeviceException(ERR_CANCEL);
			}
		}
	}
	
	/**
	 * Event 0 returns normally, meaning a card was found. Event 1 is turned into a timeout:
	 * tempEventID is set, the search is ended, and up to 200 ms is spent waiting for the end
	 * event, so 1 followed by 3 yields ERR_TIME_OUT (-4). The caller already holds this lock, so
	 * the nested synchronized re-enters it, and wait(10) releases it briefly.
	 */
	private void checkEvent() throws DeviceException{
		Log.d("DEBUG", "checkEvent event = " + RFCardInterface.notifyEvent.eventID);
		if(RFCardInterface.notifyEvent.eventID == 1){
			tempEventID = 1;
			try {
				synchronized(RFCardInterface.rfcardinterfaceLock){
					RFCardInterface.rfcardinterfaceLock.wait(10);
					searchEnd();
					waitCardEvent();
					checkSearchEndEvent();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				throw new DeviceException(ERR_NO_INFO);
			}
		}
		else if(RFCardInterface.notifyEvent.eventID == 3){
			throw new DeviceException(ERR_CANCEL);
		}else if(RFCardInterface.notifyEvent.eventID != 0){
			throw new DeviceException(ERR_NO_INFO);
		}
	}
	
	/**
	 * Copies the buffers end to end in argument order. Four 4-byte reads give a 16-byte result.
	 */
	private byte[] combine(byte[] ... subDataBuffer){
		byte[] pDataBuffer;
		int totalLength = 0;
		int index = 0;
		for(byte[] buffer : subDataBuffer){
			totalLength += buffer.length;
		}
		pDataBuffer = new byte[totalLength];
		for(byte[] buffer : subDataBuffer){
			for(byte bufBuffer : buffer){
				pDataBuffer[index++] = bufBuffer;
			}
		}
		return pDataBuffer;
	}
	
	/**
	 * The UID is taken from the native event data. A missing UID raises a DeviceException with a
	 * message. UNKNOWN_CARD and errMultiCard match no case and fall to the default
	 * CPUOrMifareCardImpl.
	 */
	private Card getCard() throws DeviceException{
		Card card;		
		int cardType;
		byte[] uidBuffer = RFCardUtil.getCardID(RFCardInterface.notifyEvent.eventData);
		if(uidBuffer == null){
			 throw new DeviceException("Card ID in EventData is null!");
		}
		cardType = queryInfo();
		switch (cardType) {
		case CPU_CARD:
			card = new CPUOrMifareCardImpl(uidBuffer, this);
			break;
		case MIFARE_CARD:
			card = new MifareCardImpl(uidBuffer, this);
			break;
		case MIFARE_ULTRALIGHT_CARD:
			card = new MifareUltralightCardImpl(uidBuffer, this);
			break;
		default:
			card = new CPUOrMifareCardImpl(uidBuffer, this);
		}
		return card;
	}
	
	/**
	 * Reflects only the static flag on RFCardInterface; no native call is made here.
	 */
	private boolean isCardPresent() throws DeviceException{
		boolean isCardPresent = false;
		Log.d("DEBUG", "RFCardInterface.isCallBackCalled: " + RFCardInterface.isCallBackCalled);
		if(RFCardInterface.isCallBackCalled){
			isCardPresent = true;
		}
		return isCardPresent;
	}

	/**
	 * A failed native query gives UNKNOWN_CARD (-255), and a nonzero pnCardCount gives
	 * errMultiCard (-1). Otherwise the native type is grouped: 0 and 256 map to CPU_CARD, 1–3 and
	 * 6–9 map to MIFARE_CARD, 4–5 map to MIFARE_ULTRALIGHT_CARD, and anything else maps to
	 * UNKNOWN_CARD.
	 */
	private int queryInfo(){
		//check how many cards are there in the scan range
		int[] pnCardCount = new int[1];
		int[] pnCardType = new int[1];
		if(RFCardInterface.queryInfo(pnCardCount, pnCardType) < 0) {
			return UNKNOWN_CARD;
		}
		//if there is more than one card in the range
		else if(pnCardCount[0] != 0) {
			return errMultiCard;
		}
		else {
			switch (pnCardType[0]) {
			case 0:
			case 256:
				return CPU_CARD;

			case 1:
			case 2:
			case 3:
				return MIFARE_CARD;
				
			case 4:
			case 5:
				return MIFARE_ULTRALIGHT_CARD;

			case 6:
			case 7:
			case 8:
			case 9:
				return MIFARE_CARD;

			default:
				return UNKNOWN_CARD;
			}
		}
	}
	
	/**
	 * Uses the mode stored by open together with the caller's timeout, already passed through
	 * checkAndTransferTimeout.
	 */
	private void searchBegin(int timeout) throws DeviceException{
		int result = RFCardInterface.searchBegin(currentMode, 1, timeout);
		if(result < 0){
			throwsExceptionByErrorResult(result);
		}
	}
	
	private void searchEnd() throws DeviceException{
		int result = RFCardInterface.searchEnd();
		if(result < 0){
			throwsExceptionByErrorResult(result);
		}
	}
	
	/**
	 * Guards attach: it throws BAD_CONTROL_MODE when a card is already attached.
	 */
	private void checkConnected() throws DeviceException{
		if(isConnected){
			throw new DeviceException(DeviceException.BAD_CONTROL_MODE);
		}
	}
	
	private void checkDetach() throws DeviceException{
		if(isDetach){
			throw new DeviceException(DeviceException.BAD_CONTROL_MODE);
		}
	}
	
	/**
	 * Guards transmit and detach: it throws BAD_CONTROL_MODE when no card is attached.
	 */
	private void checkNotConnected() throws DeviceException{
		if(!isConnected){
			throw new DeviceException(DeviceException.BAD_CONTROL_MODE);
		}
	}
	
	
	/**
	 * Runs the blocking body off the caller's thread and then hands the shared operationResult to
	 * handlePresentResult.
	 */
	private class WaitForCardPresentThread extends Thread{
		OperationListener listener;
		int timeout;

		public WaitForCardPresentThread(OperationListener listener, int timeout) {
			this.listener = listener;
			this.timeout = timeout;
		}

		@Override
		public void run() {
			waitForCardPresentBody(timeout);
			handlePresentResult(listener, operationResult);
		}
	}
	
	/**
	 * Absent counterpart of WaitForCardPresentThread; it passes operationResult to
	 * handleAbsentResult.
	 */
	private class WaitForCardAbsentThread extends Thread{
		OperationListener listener;
		int timeout;

		public WaitForCardAbsentThread(OperationListener listener, int timeout) {
			this.listener = listener;
			this.timeout = timeout;
		}

		@Override
		public void run() {
			waitForCardAbsentBody(timeout);
			handleAbsentResult(listener, operationResult);
		}
	}
	
	/**
	 * The while loop re-checks isDetach after every wake-up, so a wake-up that comes before detach
	 * finishes waits again. An interrupt becomes a DeviceException.
	 */
	private void waitForDetach() throws DeviceException {

		try {
			synchronized(detachObject){
				while(isDetach){
					detachObject.wait();
				}
			}
		} catch (InterruptedException e) {
			throw new DeviceException("Wait operation is interrupted!");
		}

	}
	
	/**
	 * detach clears isDetach before calling this, so the woken waiter's loop exits. notify wakes a
	 * single waiter.
	 */
	private void notifyDetach() {

		synchronized(detachObject){
			detachObject.notify();
		}

	}
	
	private final void checkPresentPending() throws DeviceException{
		if(isRunPresent){
			throw new DeviceException(DeviceException.REQUEST_PENDING);
		}
	}
	
	private final void checkAbsentPending() throws DeviceException{
		if(isRunAbsent){
			throw new DeviceException(DeviceException.REQUEST_PENDING);
		}
	}
	
	/**
	 * A cleared waiting flag is how a cancel reaches a wait already in progress; the next check
	 * throws BAD_CONTROL_MODE.
	 */
	private final void checkNotWaitingPresent() throws DeviceException {
		if (!this.isWaitingPresent) {
			throw new DeviceException(DeviceException.BAD_CONTROL_MODE);
		}
	}

	private final void checkNotWaitingAbsent() throws DeviceException {
		if (!this.isWaitingAbsent) {
			throw new DeviceException(DeviceException.BAD_CONTROL_MODE);
		}
	}

	/**
	 * Rounds milliseconds up to whole seconds: 2500 gives 3 and 2000 gives 2.
	 */
	private final int getWaitAbsentTimes(int timeout) {
		int times = timeout / 1000;
		if (timeout % 1000 != 0) {
			times++;
		}
		return times;
	}
	
	/**
	 * Throws NO_REQUEST_PENDING when neither a present nor an absent request is running;
	 * cancelRequest uses it.
	 */
	@Override
	protected void checkNotRun() throws DeviceException {
		if(!isRunPresent && !isRunAbsent) {
			throw new DeviceException(DeviceException.NO_REQUEST_PENDING);
		}
	}
	
	/**
	 * Throws when neither waiting flag is set. Both flags are cleared at the end of their waits
	 * and by close.
	 */
	@Override
	protected void checkNotWaiting() throws DeviceException {
		if(!isWaitingPresent && !isWaitingAbsent){
			throw new DeviceException(DeviceException.BAD_CONTROL_MODE);
		}
	}
	@Override
	protected void checkPending() throws DeviceException {
		if(isRunPresent || isRunAbsent) {
			throw new DeviceException(DeviceException.REQUEST_PENDING);
		}
	}
	
	
	private static final int DEFAULT_MODE = 0;
	private static final int CPU_CARD = 1;
	private static final int MIFARE_CARD = 2;
	private static final int MIFARE_ULTRALIGHT_CARD = 3;
	private static final int UNKNOWN_CARD = -255;

	/**
	 * Byte length of a value-block amount, used for the readValue buffer and the writeValue call.
	 */
	private int moneyValueLength = 4;
	/**
	 * Returned by queryInfo for a nonzero card count.
	 */
	private int errMultiCard = -1;
	/**
	 * Holds -1 until open stores the caller's mode.
	 */
	private int currentMode = -1;

	/**
	 * Shared by the blocking waits, the worker threads and the absent poll loop; each wait body
	 * replaces it with a new object.
	 */
	RFCardReaderOperationResultImpl operationResult;
	private boolean isConnected = false;
	
	/**
	 * ID string of the card found by the last present wait. The absent loop compares against it
	 * and sets it to null when a different card appears.
	 */
	private String tempCardID;
	
	Object detachObject = new Object();
	
	/**
	 * True only while the native detach call is running; close waits on detachObject until it is
	 * false.
	 */
	boolean isDetach = false;
	
	/**
	 * Set to 1 when checkEvent sees a native timeout, so the following search-end event is
	 * reported as a timeout, not a cancel.
	 */
	private int tempEventID = -1;
}
