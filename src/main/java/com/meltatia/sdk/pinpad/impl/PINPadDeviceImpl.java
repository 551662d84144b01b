/*
 * Drives a PIN pad through the native PINPadInterface calls, with argument checks in front and
 * negative native results turned into DeviceException by the inherited
 * throwsExceptionByErrorResult. Callers share one instance from getInstance, and open must succeed
 * before the other operations pass their opened check. Each key operation first checks its
 * KeyInfo, then selects the user key with selectUserKey, then calls the native crypto routine and
 * trims the output buffer to the length the device returns. PIN entry runs either on the caller's
 * thread (waitForPinBlock) or on a ListenForPINBlockThread (listenForPinBlock). Both go through
 * calculatePINBlockBody, which writes the shared operationResult field, and a cancel sets
 * isCancel. Text for the display is turned into bytes, with a one-byte character table for the W1
 * device type.
 */
package com.meltatia.sdk.pinpad.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import com.meltatia.DeviceException;
import com.meltatia.OperationListener;
import com.meltatia.jniinterface.PINPadInterface;
import com.meltatia.jniinterface.PinPadCallbackHandler;
import com.meltatia.pinpad.KeyInfo;
import com.meltatia.pinpad.PINPadDevice;
import com.meltatia.pinpad.PINPadOperationResult;
import com.meltatia.pinpad.extend.PINPadExtendDevice;
import com.meltatia.sdk.common.SystemProperties;
import com.meltatia.sdk.helper.TerminalHelper;
import com.meltatia.sdk.impl.AbstractDevice;
import com.meltatia.sdk.impl.POSTerminalImpl;
import com.meltatia.sdk.util.ByteConvert;
import com.meltatia.sdk.util.Debug;
import com.meltatia.sdk.util.ErrorCode;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PINPadDeviceImpl extends AbstractDevice implements PINPadDevice, PINPadExtendDevice {

	private static PINPadDevice instance = null;
	/**
	 * Result of the latest PIN entry. Each calculatePINBlockBody run replaces it, and
	 * waitForPinBlock and the listener thread read it afterwards.
	 */
	PINPadOperationResultImpl operationResult;
	/**
	 * Set by cancelRequest. Cleared by open and at the start of each PIN request, and read after
	 * PIN entry to force result code 2.
	 */
	private boolean isCancel = false;

	private static final String CHARSET_SPLIT = "#";
	private static final String CHAR_AND_STRING_SPLIT = "/";
	private static final int LINE_NUMBER_0 = 0;
	private static final int LINE_NUMBER_1 = 1;
	/**
	 * PIN length bounds used by checkPINLength: the minimum is 4 for every type, the maximum is 14
	 * on Q1/Q2 and 13 on W1 and on any other type.
	 */
	private static final int MIN_LENGTH = 4;
	private static final int MAX_LENGTH_Q1 = 14;
	private static final int MAX_LENGTH_W1 = 13;
	/**
	 * Sent to native code as the voice prompt flag: 1 for on, 0 for off.
	 */
	private static final int MAX_FLAG = 1;
	private static final int MIN_FLAG = 0;
	
    /**
     * Entries are "hexcode/character", separated by "#". getCharSetInW1 parses them into a
     * character-to-byte map for the W1 display.
     */
    private static final String PINPAD_SHOW_CHARSETS_W1 = "0x80/请#0x81/输#0x82/入#0x83/密#0x84/码#0x85/余#0x86/额#0x87/元#0x88/您#0x89/的#0x8A/再#0x8B/金#0x8C/银#0x8D/联#0x8E/广#0x8F/东#0x90/深#0x91/圳#0x92/欢#0x93/迎#0x94/光#0x95/临#0x96/天#0x97/虹#0x98/商#0x99/场#0x9A/阳#0x9B/江#0x9C/农#0x9D/信#0x9E/主#0x9F/钥#0xA0/号#0xA1/错#0xA2/手#0xA3/机#0xA4/确#0xA5/认#0xA6/账#0xA7/单#0xA8/小#0xA9/灵#0xAA/通#0xAB/固#0xAC/话#0xAD/电#0xAE/可#0xAF/用#0xB0/户#0xB1/总#0xB2/积#0xB3/分#0xB4/续#0xB5/费";

    /**
     * Returns the shared instance, building it on the first call.
     */
    public static PINPadDevice getInstance() {
		if (instance == null) {
			instance = new PINPadDeviceImpl();
		}

		return instance;
	}

	protected PINPadDeviceImpl() {
		Debug.debug("<<<<< PINPadDeviceImpl  PINPadDeviceImpl");
		// Fills the error text table held by the base class, keyed by hardware error number.
		ERROR_HARD_INFOS = new SparseArray<String>() {
			{
				put(17, "access denied");
				put(18, "wrong command id");
				put(19, "wrong package length");
				put(20, "user cancel");
				put(21, "wrong length of field");
				put(32, "no key in this sector");
				put(33, "out of range of pin length");
				put(34, "failed in authentication");
				put(35, "wrong length of key");
				put(36, "wrong check value of session key");
				put(37, "failed in writing flash");
				put(38, "failed in reading flash");
				put(39, "no key in this field");
				put(40, "input is out legal range");
				put(41, "failed in checking integrity");
				put(42, "failed in encrypting using aes key text");
				put(43, "failed in decrypting using aes key");
				put(44, "break rules about data sensitivity");
				put(45, "failed in the process of calculating mac");
				put(46, "data length is not aligned");
			}
		};
		Debug.debug(" PINPadDeviceImpl  PINPadDeviceImpl>>>>>");
	}

	public void open() throws DeviceException {
		// Logical ID 0 is the one passed to checkDefaultID.
		open(0);
	}

	/**
	 * A waiting PIN request is flagged for cancel first. The flags are cleared before the native
	 * close, so the object counts as closed even when that close fails and throws.
	 */
	public synchronized void close() throws DeviceException {
		Debug.debug("<<<<<pinpad close");
		checkNotOpened();

		if (isWaiting) {
			cancelRequest();
		}

		isOpened = false;
		isRun = false;
		isWaiting = false;

		int result = PINPadInterface.close();
		if (result < 0) {
			throwsExceptionByErrorResult(result);
		}
		Debug.debug("pinpad close>>>>>");
	}

	/**
	 * Only raises isCancel. A PIN entry already in native code is not interrupted here;
	 * calculatePINBlockBody reads the flag when it returns and replaces the result with code 2.
	 */
	public void cancelRequest() throws DeviceException {
		Debug.debug("<<<<<pinpad cancelRequest");
		checkNotOpened();
		checkNotRun();
		checkNotWaiting();
		isCancel = true;
		Debug.debug("pinpad cancelRequest>>>>>");
	}

	/**
	 * isOpened, isCancel and currentID change only on a non-negative native result; a negative
	 * result throws and leaves the state as it was.
	 */
	public synchronized void open(int logicalID) throws DeviceException {
		Debug.debug("<<<<<pinpad open:" + logicalID);
		checkOpened();
		checkDefaultID(logicalID);
		int result = PINPadInterface.open();
		if (result < 0) {
			throwsExceptionByErrorResult(result);
		} else {
			isOpened = true;
			isCancel = false;
			currentID = logicalID;
		}
		Debug.debug("pinpad open>>>>>");
	}

	public void showText(int nLineIndex, String message) throws DeviceException {
		showText(nLineIndex, message, false);
	}

	/**
	 * The line index must be 0 or 1. A null message becomes a null array, which is how clearText
	 * blanks a line.
	 */
	public void showText(int nLineIndex, String message, boolean voicePrompt) throws DeviceException {
		Debug.debug("<<<<<pinpad showText");
		checkNotOpened();
		checkPending();

		if (nLineIndex != LINE_NUMBER_0 && nLineIndex != LINE_NUMBER_1) {
			throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		}

		byte[] text = convert2ByteArray(message);


		int nTextLength = getArryLength(text);

		int voiceFlag = voicePrompt ? MAX_FLAG : MIN_FLAG;

		int result = PINPadInterface.showText(nLineIndex, text, nTextLength, voiceFlag);
		if (result < 0) {
			throwsExceptionByErrorResult(result);
		}
		Debug.debug("pinpad showText>>>>>");
	}

	public void clearText() throws DeviceException {
		Debug.debug("<<<<<pinpad clearText");
		showText(LINE_NUMBER_0, null);
		showText(LINE_NUMBER_1, null);
		Debug.debug("pinpad clearText>>>>>");
	}

	/**
	 * Both bounds are validated before any native call. The minimum is then sent with flag 0 and
	 * the maximum with flag 1, so if the second call fails, the minimum has already been written.
	 */
	public void setPINLength(int minLen, int maxLen) throws DeviceException {
		Debug.debug("<<<<<pinpad setPINLength");
		checkNotOpened();
		checkPending();
		checkPINLength(minLen, maxLen);
		setPinLength(minLen, LINE_NUMBER_0);
		setPinLength(maxLen, LINE_NUMBER_1);
		Debug.debug("pinpad setPINLength>>>>>");
	}

	public String getSN() throws DeviceException {
		Debug.debug("<<<<<pinpad getSN");
		checkNotOpened();
		checkPending();

		byte[] arrySerialNo = new byte[128];
		// The native call returns the number of bytes written; for example, 10 keeps the first 10
		// of the 128 bytes. The String uses the platform default charset.
		int result = PINPadInterface.getSerialNo(arrySerialNo);
		if (result < 0) {
			throwsExceptionByErrorResult(result);
		}

		arrySerialNo = ByteConvert.subByteArray(arrySerialNo, result);
		String sn = new String(arrySerialNo);
		Debug.debug("pinpad getSN>>>>>:" + sn);
		return sn;
	}

	public byte[] getRandom(int length) throws DeviceException {
		throw new DeviceException(DeviceException.NO_IMPLEMENT);
	}

	/**
	 * With checkType 0 this delegates to the three-argument overload, which repeats the guards and
	 * does not use checkValue. With checkType 1, checkValue must be non-null and goes to the
	 * checked native update.
	 */
	public void updateUserKey(final int nMasterKeyID, final int nUserKeyType, final byte[] bufCipherNewUserKey, int checkType,
			final byte[] checkValue) throws DeviceException {
		checkNotOpened();
		checkPending();
		checkIntLess0(nMasterKeyID);
		checkIntLess0(nUserKeyType);
		checkNull(bufCipherNewUserKey);

		checkCheckType(checkType);
		if(checkType == 0){
			updateUserKey(nMasterKeyID, nUserKeyType, bufCipherNewUserKey);
		}else{
			checkNull(checkValue);
			int result = PINPadInterface.updateUserKeyWithCheck(nMasterKeyID, nUserKeyType,
					bufCipherNewUserKey, bufCipherNewUserKey.length, nUserKeyType, checkValue, checkValue.length);
			if (result < 0){
				throwsExceptionByErrorResult(result);
			}
		}
    }

    /**
     * Sends the cipher key with its length. No key is selected first.
     */
    public void updateUserKey(final int nMasterKeyID, final int nUserKeyType, final byte[] bufCipherNewUserKey)
			throws DeviceException {
		checkNotOpened();
		checkPending();
		checkIntLess0(nMasterKeyID);
		checkIntLess0(nUserKeyType);
		checkNull(bufCipherNewUserKey);

		int result = PINPadInterface.updateUserKey(nMasterKeyID, nUserKeyType, bufCipherNewUserKey,
				bufCipherNewUserKey.length);
		if (result < 0) {
			throwsExceptionByErrorResult(result);
		}
	}

	/**
	 * The key must be selected before encrypting, because the native encrypt call takes no key
	 * argument. The 255-byte output is trimmed to the returned length.
	 */
	public byte[] encryptData(KeyInfo keyInfo, final byte[] bufPlain) throws DeviceException {
		checkNotOpened();
		checkPending();

		checkKeyInfo(keyInfo);
		checkEncrptData(bufPlain);

		selectUserKey(keyInfo);

		byte[] arryCipherTextBuffer = new byte[255];
		int result = PINPadInterface.encrypt(bufPlain, bufPlain.length, arryCipherTextBuffer);
		if (result < 0) {
			throwsExceptionByErrorResult(result);
		}

		return ByteConvert.subByteArray(arryCipherTextBuffer, result);
	}

	/**
	 * The MAC flag is mapped to the native algorithm number (1→1, 2→0, 3→3, 919→2) before the key
	 * is selected. The 32-byte output is trimmed to the returned length.
	 */
	public byte[] calculateMac(KeyInfo keyInfo, int nMACFlag, byte[] arrayData) throws DeviceException {
		checkNotOpened();
		checkPending();

		checkKeyInfo(keyInfo);

		Log.e("DEBUG", "calculateMac nMACFlag = " + nMACFlag);
		nMACFlag = checkAndConvertMacFlag(nMACFlag);
		Log.e("DEBUG", "calculateMac algorithm = " + nMACFlag);
		checkNull(arrayData);

		selectUserKey(keyInfo);

		byte[] arryMACOutBuffer = new byte[32];
		int result = PINPadInterface.calculateMac(arrayData, arrayData.length, nMACFlag, arryMACOutBuffer);
		if (result < 0) {
			throwsExceptionByErrorResult(result);
		}
		return ByteConvert.subByteArray(arryMACOutBuffer, result);
	}

	/**
	 * Validation and flag setting happen under the lock, then the work moves to a new thread, so
	 * this returns at once and the result reaches the listener from that thread.
	 */
	public synchronized void listenForPinBlock(KeyInfo keyInfo, String pan, boolean voicePrompt, OperationListener listener, int timeout)
			throws DeviceException {
		checkNotOpened();
		checkPending();
		checkKeyInfo(keyInfo);
		checkNull(pan);
		checkNull(listener);
		int timeoutSec = checkAndTransferTimeout(timeout);

		isRun = true;
		isWaiting = true;
		isCancel = false;
		new ListenForPINBlockThread(keyInfo, pan, voicePrompt, listener, timeoutSec).start();
	}

	/**
	 * Checks and flag setting run in one synchronized block, so they happen as one step with
	 * respect to the other synchronized methods.
	 */
	public PINPadOperationResult waitForPinBlock(KeyInfo keyInfo, String pan, boolean voicePrompt, int timeout) throws DeviceException {

		int timeoutSec;

		synchronized (this) {

			checkNotOpened();
			checkPending();
			checkKeyInfo(keyInfo);
			checkNull(pan);
			timeoutSec = checkAndTransferTimeout(timeout);

			isRun = true;
			isWaiting = true;
			isCancel = false;
		}

		// Runs outside the lock so the device can block for the whole timeout. operationResult is
		// read before the flags are cleared, so a request started after that cannot replace it.
		calculatePINBlockBody(keyInfo, pan, voicePrompt, timeoutSec);
		PINPadOperationResult result = operationResult;

		isWaiting = false;
		isRun = false;

		return result;
	}

	/**
	 * Carries one request's arguments to the background thread; run fills operationResult and
	 * passes it to the inherited handleResult.
	 */
	private class ListenForPINBlockThread extends Thread {
		KeyInfo keyInfo;
		String pan;
		boolean voicePrompt;
		OperationListener listener;
		int timeout;

		public ListenForPINBlockThread(KeyInfo keyInfo, String pan, boolean voicePrompt, OperationListener listener, int timeout) {
			this.keyInfo = keyInfo;
			this.pan = pan;
			this.voicePrompt = voicePrompt;
			this.listener = listener;
			this.timeout = timeout;
		}

		public void run() {
			calculatePINBlockBody(keyInfo, pan, voicePrompt, timeout);
			handleResult(listener, operationResult);
		}
	}

	/**
	 * Maps the KeyInfo algorithm (4, 5, 8) to the native values (0, 1, 2). For example, keyType 1,
	 * keyID 2 and algorithm 5 give selectKey(1, 2, 0, 1).
	 */
	protected void selectUserKey(KeyInfo keyInfo) throws DeviceException {
		int algorithm = checkAndConvertSelectKeyAlgorithm(keyInfo.algorithm);
		int result;
		// key types 1 and 5 are selected by key ID alone, without a master key
		if (keyInfo.keyType == 5 || keyInfo.keyType == 1) {
			result = PINPadInterface.selectKey(keyInfo.keyType, keyInfo.keyID, 0, algorithm);
		} else {
			result = PINPadInterface.selectKey(keyInfo.keyType, keyInfo.masterKeyID, keyInfo.keyID, algorithm);
		}

		if (result < 0) {
			throwsExceptionByErrorResult(result);
		}
	}

	/**
	 * Accepts key types 1 to 5, user key IDs 0 to 2 (only 0 or 1 on external terminals), a
	 * non-negative masterKeyID, and algorithm 4, 5 or 8.
	 */
	public void checkKeyInfo(KeyInfo keyInfo) throws DeviceException {
		checkNull(keyInfo);
		if (keyInfo.keyType != 4 && keyInfo.keyType != 2 && keyInfo.keyType != 3
				&& keyInfo.keyType != 1 && keyInfo.keyType != 5) {
			// keyInfo.keyType is invalid
			throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		}
		checkIntLess0(keyInfo.masterKeyID);
		checkUserKeyID(keyInfo.keyID);
		checkIntLess0(keyInfo.algorithm);
		if (keyInfo.algorithm != 4 && keyInfo.algorithm != 5 && keyInfo.algorithm != 8) {
			// keyInfo.algorithm is invalid
			throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		}
	}

	/**
	 * On W1 the plaintext must be exactly 8 bytes; other device types accept any non-null length
	 * here.
	 */
	public void checkEncrptData(byte[] bufPlain) throws DeviceException {
		checkNull(bufPlain);
		if(getDeviceType() == DEVICE_TYPE_W1 && bufPlain.length != 8){
			throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		}
	}

	/**
	 * Never throws. A fresh result object is made on each call, failures become result codes
	 * through dealWithDeviceException, and success sets code 1 with the PIN block.
	 */
	private void calculatePINBlockBody(KeyInfo keyInfo, String pan, boolean voicePrompt, int timeout) {
		operationResult = new PINPadOperationResultImpl();
		try {
			checkTimeoutBefore(timeout);
			selectUserKey(keyInfo);

			int voiceFlag = voicePrompt ? MAX_FLAG : MIN_FLAG;

			checkNotWaiting();

			byte[] pinblock = inputPIN(pan, timeout, voiceFlag);

			operationResult.setResultCode(1);
			operationResult.setPINBlock(pinblock);

		} catch (DeviceException e) {
			e.printStackTrace();
			dealWithDeviceException(e);
		}
		// Checked after entry ends, so a cancel overrides any outcome, success included.
		if(isCancel){
			operationResult.setResultCode(2);
			operationResult.setPINBlock(null);
		}
	}

	/**
	 * The PAN is encoded with the default charset. The 32-byte output is trimmed to the returned
	 * length, and any negative result throws through dealWithFailedResultBothSoftAndHardERROR.
	 */
	private byte[] inputPIN(String pan, int timeout, int voiceFlag) throws DeviceException {
		final byte pinblock[] = new byte[32];

		byte[] cardNumber = pan.getBytes();

		int result = PINPadInterface.calculatePINBlock(cardNumber, cardNumber.length, pinblock, timeout, voiceFlag);
		if (result < 0) {
			dealWithFailedResultBothSoftAndHardERROR(result);
		}
		return ByteConvert.subByteArray(pinblock, result);
	}

	private void setPinLength(int length, int flag) throws DeviceException {
		int result = PINPadInterface.setPinLength(length, flag);
		if (result < 0) {
			throwsExceptionByErrorResult(result);
		}
	}

	/**
	 * Examples: on W1, (4, 14) fails because 14 > 13; on Q1, (4, 14) passes; (6, 5) fails
	 * everywhere because min > max.
	 */
	private void checkPINLength(int minLen, int maxLen) throws DeviceException {
		int min_valid_length = MIN_LENGTH;
		int max_valid_length = MAX_LENGTH_W1;

		if (getDeviceType() == DEVICE_TYPE_Q1 || getDeviceType() == DEVICE_TYPE_Q2) {
			min_valid_length = MIN_LENGTH;
			max_valid_length = MAX_LENGTH_Q1;
		} else if (getDeviceType() == DEVICE_TYPE_W1) {
			min_valid_length = MIN_LENGTH;
			max_valid_length = MAX_LENGTH_W1;
		}

		if (minLen < min_valid_length || minLen > maxLen || maxLen > max_valid_length) {
			throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		}
	}


	/**
	 * Any flag other than 1, 2, 3 or 919 is rejected with ARGUMENT_EXCEPTION.
	 */
	private int checkAndConvertMacFlag(int nMACFlag) throws DeviceException {
		int algorithm;
		if(nMACFlag == 2){
			algorithm = 0;
		} else if (nMACFlag == 3){
			algorithm = 3;
		} else if (nMACFlag == 1){
			algorithm = 1;
		} else if (nMACFlag == 919){
			algorithm = 2;
		} else{
			throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		}

		return algorithm;
	}

	private int checkAndConvertSelectKeyAlgorithm(int keyinfoAlgorithm) throws DeviceException {
		int algorithm;
		if (keyinfoAlgorithm == 4) {
			algorithm = 0;
		} else if (keyinfoAlgorithm == 5) {
			algorithm = 1;
		} else if (keyinfoAlgorithm == 8) {
			algorithm = 2;

		}else {
			throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		}

		return algorithm;
	}

	/**
	 * Turns an exception into a result code: cancel gives 2, timeout gives -4, no permission gives
	 * -2, and any other code gives -3.
	 */
	private void dealWithDeviceException(DeviceException e) {
		switch (e.getCode()) {
		case ERR_CANCEL:
			operationResult.setResultCode(2);
			break;

		case ERR_TIME_OUT:
			operationResult.setResultCode(-4);
			break;

		case DeviceException.NO_PERMISSION:
			operationResult.setResultCode(-2);
			break;

		default:
			operationResult.setResultCode(-3);
		}
	}

	/**
	 * Always throws. The software code is checked first for permission and the two timeout codes;
	 * then a hardware code of -1 means cancel; anything else carries the raw result in the
	 * message.
	 */
	private void dealWithFailedResultBothSoftAndHardERROR(int result) throws DeviceException {
		int errorCode = ErrorCode.transfer2SoftWareErrorCode(result);

		if (errorCode == PERMISSION_CODE) {
			throw new DeviceException(DeviceException.NO_PERMISSION);
		} else if (errorCode == TIMEOUT_CODE || errorCode == TIMEOUT_CODE_2) {
			throw new DeviceException(ERR_TIME_OUT);
		}

		int hardErrorCode = ErrorCode.transfer2HardWareErrorCode(result);
		if (hardErrorCode == -1) {
			throw new DeviceException(ERR_CANCEL);
		} else {
			throw new DeviceException("Operation error! Error code = " + result);
		}
	}


	/**
	 * Rebuilt on every call. Integer.decode reads the "0x" hex prefix, and byteValue keeps the low
	 * 8 bits.
	 */
	private Map<String, Byte> getCharSetInW1() {
		Map<String, Byte> charSet = new HashMap<String, Byte>();

		String[] showCharset = PINPAD_SHOW_CHARSETS_W1.split(CHARSET_SPLIT);
		for (String s : showCharset) {
			String[] charAndString = s.split(CHAR_AND_STRING_SPLIT);
			charSet.put(charAndString[1], Integer.decode(charAndString[0]).byteValue());
		}
		return charSet;
	}

	private boolean isChineseChar(String charString) {
		boolean isChinese = false;

		// Matches any character in U+4E00 to U+9FA5, the basic CJK Unified Ideographs block.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(charString);
		if (m.find()) {
			isChinese = true;
		}
		return isChinese;
	}

	/**
	 * A null message yields null. On W1 each char becomes one byte, so the array length equals
	 * message.length(). Other device types use the inherited string2ByteArray.
	 */
	private byte[] convert2ByteArray(String message) throws DeviceException {
		byte[] messageResult = null;
		if (message != null) {
            messageResult = new byte[message.length()];
			// this device type shows Chinese characters through its own one-byte charset
			if (getDeviceType() == DEVICE_TYPE_W1) {
				Map<String, Byte> charSet = getCharSetInW1();
				for (int i = 0; i < message.length(); i++){
					String perMessage = String.valueOf(message.charAt(i));
					if (isChineseChar(perMessage)){
						// A CJK character missing from the table cannot be shown and fails with -7.
						Byte code = charSet.get(perMessage);
						if (code == null) {
							throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
						}
						messageResult[i] = code.byteValue();
					} else {
                        // The cast keeps only the low 8 bits: 'A' (0x41) stays 0x41, while a
                        // non-CJK char above 0xFF loses its upper byte.
                        messageResult[i] = (byte) message.charAt(i);
                    }
				}
			} else {
				messageResult = string2ByteArray(message);
			}
		}
		return messageResult;
	}


	@Override
	public void updateMasterKey(int masterKeyID, byte[] oldKey, byte[] newKey) throws DeviceException {
		checkNotOpened();
		checkPending();
		checkIntLess0(masterKeyID);
		checkNull(oldKey);
		checkNull(newKey);
		checkMasterKeyLength(oldKey);
		checkMasterKeyLength(newKey);
		int result = PINPadInterface.updateMasterKey(masterKeyID, oldKey, oldKey.length, newKey, newKey.length);
		if (result < 0) {
			throwsExceptionByErrorResult(result);
		}
	}


	/**
	 * IDs outside 0 to 2 are an argument error. On an external terminal, ID 2 passes the first
	 * test but fails the second with NO_IMPLEMENT.
	 */
	private void checkUserKeyID(int userKeyID) throws DeviceException {
		if (userKeyID != 0 && userKeyID != 1 && userKeyID != 2){
			throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		}
		if (isExternal() && userKeyID != 0 && userKeyID != 1) {
			throw new DeviceException(DeviceException.NO_IMPLEMENT);
		}
	}

	/**
	 * Terminal type PAD1 or 0 counts as external.
	 */
	private boolean isExternal(){
		boolean isExternal = false;
		if (TerminalHelper.getTerminalType() == DEVICE_TYPE_PAD1 || TerminalHelper.getTerminalType() == 0){
			isExternal = true;
		}
		return isExternal;
	}

	protected void checkCheckType(int checkType) throws DeviceException {
		if (checkType != 0 && checkType != 1) {
			throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		}
	}

	@Override
	public void listenForOfflinePin(boolean voicePrompt, OperationListener listener, int timeout) throws DeviceException {

	}

	@Override
	public PINPadOperationResult waitForOfflinePin(boolean voicePrompt, int timeout) throws DeviceException {
		return null;
	}

	@Override
	public void updateMasterKeyWithCheck(int masterKeyID, byte[] cipherNewMasterKey, byte[] checkValue,
			int algoCheckValue) throws DeviceException {
		Debug.debug("<<<<<pinpad updateMasterKeyWithCheck");
		checkNotOpened();
		checkPending();
		checkIntLess0(masterKeyID);
		checkNull(cipherNewMasterKey);
		checkNull(checkValue);
		int result = PINPadInterface.updateCipherMasterKeyE(masterKeyID, cipherNewMasterKey, cipherNewMasterKey.length, checkValue, checkValue.length, algoCheckValue);
		if (result < 0) {
			throwsExceptionByErrorResult(result);
		}
		Debug.debug("pinpad updateMasterKeyWithCheck>>>>>");
	}

	@Override
	public void updateUserKeyWithCheck(int masterKeyID, int userKeyID, byte[] cipherNewUserKey, int userKeyType,
			byte[] checkValue, int algoCheckValue) throws DeviceException {
		Debug.debug("<<<<<pinpad updateUserKeyWithCheck");
		checkNotOpened();
		checkPending();
		checkIntLess0(masterKeyID);
		checkIntLess0(userKeyID);
		checkNull(cipherNewUserKey);
		checkIntLess0(userKeyType);
		checkNull(checkValue);
		int result = PINPadInterface.updateUserKeyWithCheckE(masterKeyID, userKeyID,
				cipherNewUserKey, cipherNewUserKey.length, userKeyType, checkValue, checkValue.length, algoCheckValue);
		if (result < 0){
			throwsExceptionByErrorResult(result);
		}
		Debug.debug("pinpad updateUserKeyWithCheck>>>>>");
	}

	@Override
	public byte[] encryptData(KeyInfo keyInfo, byte[] plain, int mode, byte[] IV, int IVLen) throws DeviceException {
		Debug.debug("<<<<<pinpad encryptData");
		checkNotOpened();
		checkPending();

		checkKeyInfo(keyInfo);
		checkEncrptData(plain);
		checkMode(mode);
		checkNull(IV);
		checkIntLess0(IVLen);

		selectUserKey(keyInfo);

		byte[] arryCipherTextBuffer = new byte[255];
		int result = PINPadInterface.encryptWithMode(plain, arryCipherTextBuffer, mode, IV, IVLen);
		if (result < 0){
			throwsExceptionByErrorResult(result);
		}
		Debug.debug("pinpad encryptData>>>>>");
		return ByteConvert.subByteArray(arryCipherTextBuffer, result);
	}




	private void checkMode(int mode) throws DeviceException {
		if (mode != 0 && mode != 1
				&& mode != 2 && mode != 3) {
			throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		}
	}

	@Override
	public void updateUserKey(int masterKeyID, int userKeyID, byte[] cipherNewUserKey, int checkType,
			byte[] checkValue, KeyInfo keyInfo) throws DeviceException {
		Debug.debug("<<<<<pinpad updateUserKey keyInfo");
		checkNotOpened();
		checkPending();
		checkIntLess0(masterKeyID);
		checkIntLess0(userKeyID);
		checkNull(cipherNewUserKey);
		checkCheckType(checkType);
		if (checkType == 0){
			selectUserKey(keyInfo);
			updateUserKey(masterKeyID, userKeyID, cipherNewUserKey);
		} else {
			checkNull(checkValue);
			selectUserKey(keyInfo);
			final int result = PINPadInterface.updateUserKeyWithCheck(masterKeyID, userKeyID,
					cipherNewUserKey, cipherNewUserKey.length, userKeyID, checkValue, checkValue.length);
			if (result < 0){
				throwsExceptionByErrorResult(result);
			}
		}
		Debug.debug("pinpad updateUserKey keyInfo>>>>>");
	}

	@Override
	public byte[] getMasterKeyCheckValue(int masterKeyID, int algoCheckValue) throws DeviceException {
		Debug.debug("<<<<<pinpad getMasterKeyCheckValue");
		checkNotOpened();
		checkPending();
		checkIntLess0(masterKeyID);
		checkIntLess0(algoCheckValue);
		byte[] checkValueBuf = new byte[8];
		int result = PINPadInterface.getMKCheckValue(masterKeyID, algoCheckValue, checkValueBuf, checkValueBuf.length);
		if (result < 0){
			throwsExceptionByErrorResult(result);
		}
		Debug.debug("pinpad getMasterKeyCheckValue>>>>>");
		return checkValueBuf;
	}

	@Override
	public byte[] getSessionKeyCheckValue(int masterKeyID, int userKeyID, int algoCheckValue) throws DeviceException {
		Debug.debug("<<<<<pinpad getSessionKeyCheckValue");
		checkNotOpened();
		checkPending();
		checkIntLess0(masterKeyID);
		checkIntLess0(userKeyID);
		checkIntLess0(algoCheckValue);
		byte[] checkValueBuf = new byte[8];
		int result = PINPadInterface.getSKCheckValue(masterKeyID, userKeyID, algoCheckValue, checkValueBuf, checkValueBuf.length);
		if (result < 0){
			throwsExceptionByErrorResult(result);
		}
		Debug.debug("pinpad getSessionKeyCheckValue>>>>>");
		return checkValueBuf;
	}


	@Override
	public boolean verifyResponseMac(KeyInfo keyInfo, byte[] plainData, int macFlag, byte[] macData, int nDirection) throws DeviceException {
		Debug.debug("<<<<<pinpad verifyResponseMac");
		checkNotOpened();
		checkPending();
		checkKeyInfo(keyInfo);

		Log.e("DEBUG", "verifyResponseMac nMACFlag = " + macFlag);
		macFlag = checkAndConvertMacFlag(macFlag);
		Log.e("DEBUG", "verifyResponseMac algorithm = " + macFlag);
		checkNull(plainData);
		checkNull(macData);

		selectUserKey(keyInfo);

		int result = PINPadInterface.verifyResponseMac(plainData, plainData.length, macFlag, macData, macData.length, nDirection);
		Debug.debug("pinpad verifyResponseMac,result=" + result + ">>>>>");
		if (result < 0) {
			throwsExceptionByErrorResult(result);
		}

		return result == 1;
	}


	@Override
	public boolean setGUIConfiguration(int nFlag, byte[] configData) throws DeviceException {
		Debug.debug("<<<<<pinpad setGUIConfiguration");
		checkNotOpened();
		checkPending();
		checkIntLess0(nFlag);
		checkNull(configData);

		Log.e("DEBUG", "setGUIConfiguration nFlag = " + nFlag);
		int result = PINPadInterface.setGUIConfiguration(nFlag, configData, configData.length);
		Debug.debug("pinpad setGUIConfiguration,result=" + result + ">>>>>");
		if (result < 0){
			throwsExceptionByErrorResult(result);
		}
		return result >= 0;
	}

	@Override
	public int getMkStatus(int mkId) throws DeviceException {
		Debug.debug("<<<<<pinpad getMkStatus");
		checkNotOpened();
		checkPending();
		checkIntLess0(mkId);

		Log.e("DEBUG", "getMkStatus mkId = " + mkId);
		final int result = PINPadInterface.getMkStatus(mkId);
		Debug.debug("pinpad getMkStatus,result=" + result + ">>>>>");
		if (result < 0){
			throwsExceptionByErrorResult(result);
		}
		return result;
	}

	@Override
	public int getSkStatus(int mkId, int skID) throws DeviceException {
		Debug.debug("<<<<<pinpad getMkStatus");
		checkNotOpened();
		checkPending();
		checkIntLess0(mkId);
		checkIntLess0(skID);

		Log.e("DEBUG", "getSkStatus mkId = " + mkId + "skID = " + skID);
		final int result = PINPadInterface.getSkStatus(mkId, skID);
		Debug.debug("pinpad getSkStatus,result=" + result + ">>>>>");
		if (result < 0){
			throwsExceptionByErrorResult(result);
		}
		return result;
	}

	@Override
	public int getDukptStatus(int dukptID, byte[] KSNBuf) throws DeviceException {
		Debug.debug("<<<<<pinpad getDukptStatus");
		checkNotOpened();
		checkPending();
		checkIntLess0(dukptID);
		checkNull(KSNBuf);

		Debug.debug("pinpad getDukptStatus dukptID = " + dukptID);
		final int result = PINPadInterface.getDukptStatus(dukptID, KSNBuf);
		Debug.debug("pinpad getDukptStatus,result=" + result + ">>>>>");
		if (result < 0){
			throwsExceptionByErrorResult(result);
		}
		return result;
	}

	@Override
	public boolean setGUIConfiguration(String key, String value) throws DeviceException {
		Debug.debug("<<<<<pinpad setGUIConfiguration"+" key= "+key + ", value="+value);
		boolean setResult = false;
		Context context = POSTerminalImpl.getAndroidContext();

		Intent intent = new Intent();
		ComponentName componentName = new ComponentName("com.wizarpos.pinpadui",
				"com.wizarpos.pinpadui.receiver.PINPadStatusReceiver");
		intent.setComponent(componentName);
		intent.setAction("android.intent.action.PINPAD_STATUS_CHANGED");
		// For the "sound" key the value is sent as a boolean, so "true" becomes true and any other
		// text becomes false.
		if(key.equalsIgnoreCase("sound")){
			intent.putExtra(key, Boolean.parseBoolean(value));
		}else{
			intent.putExtra(key, value);
		}

		// The token lets the reply in the property be matched to this request.
		int token = Math.abs(new Random().nextInt());
		String pkgName = context.getPackageName();
		intent.putExtra("token", token);
		intent.putExtra("cmd", "config");
		intent.putExtra("package", pkgName);
		Debug.debug("pinpad setGUIConfiguration,token="+token +",package="+pkgName);

		context.sendBroadcast(intent);
		long startSetTime = System.currentTimeMillis();
		// 500ms超时
		while(System.currentTimeMillis()-startSetTime<500) {
			SystemClock.sleep(50);
			// The property reads "token,status": status 0 ends with success, -1 keeps polling, -2
			// throws. The default "1,-2" matches only when the token is 1.
			String[] result = SystemProperties.get("wp.pinpad.ui.config.result", "1,-2").split(",");
			if (result[0].equals(token+"")) {
				if(result[1].equals("0")){
					setResult = true;
					break;
				}else if(result[1].equals("-1")){
					Debug.debug("pinpad setGUIConfiguration setting ing...");
				}else if(result[1].equals("-2")){
					throw new DeviceException(DeviceException.NO_IMPLEMENT, "The version is too low and does not implement this feature");
				}
			}
		}
		Debug.debug("pinpad setGUIConfiguration :" + setResult + ">>>>>");
		return setResult;
	}

	@Override
	public boolean setAllowByPass(boolean allow) throws DeviceException {
		Debug.debug("<<<<<pinpad setAllowByPass");
		checkNotOpened();
		checkPending();
		checkNull(allow);

		Debug.debug("setAllowByPass allow = " + allow);
		int result = PINPadInterface.setAllowBypassPinFlag(allow ? 1 : 0);
		if (result < 0){
			throwsExceptionByErrorResult(result);
		}
		Debug.debug("pinpad setAllowByPass,result=" + result + ">>>>>");
		return result >= 0;
	}

	@Override
	public boolean setupCallbackHandler(PinPadCallbackHandler handler) throws DeviceException {
		Debug.debug("<<<<<pinpad setupCallbackHandler");
		checkNotOpened();
		checkPending();
		checkNull(handler);

		Debug.debug("setupCallbackHandler handler = " + handler);
		final int result = PINPadInterface.setupCallbackHandler(handler);
		if (result < 0){
			throwsExceptionByErrorResult(result);
		}
		Debug.debug("pinpad setupCallbackHandler,result=" + result + ">>>>>");
		return result >= 0;
	}


}
