/*
 * Exposes a hardware security module through one shared instance, forwarding each operation to the
 * native HSMInterface and turning its integer results into DeviceException or boolean results. A
 * caller opens it first, which sets isOpened and currentID. It then uses the key, certificate,
 * random, RSA and sensor methods, and finally calls close. Each of those methods runs the
 * inherited checkNotOpened guard and the ParameterUtils argument checks before its native call.
 * Native calls that produce data write into a fixed-size buffer and return a length, and the
 * method copies out exactly that many bytes. getEncryptedUniqueCode also reads a key index from a
 * content provider and builds a short hex code from two keyEncrypt passes done by the module.
 */
package com.meltatia.sdk.hsm.impl;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.meltatia.DeviceException;
import com.meltatia.hsm.HSMDevice;
import com.meltatia.jniinterface.HSMInterface;
import com.meltatia.sdk.impl.AbstractDevice;
import com.meltatia.sdk.impl.POSTerminalImpl;
import com.meltatia.sdk.util.ByteConvertStringUtil;
import com.meltatia.sdk.util.Debug;
import com.meltatia.sdk.util.ErrorCode;
import com.meltatia.sdk.util.SystemUtil;
import com.unionpay.cloudpos.hsm.HSMDeviceForUnionpay;

import javax.security.auth.x500.X500Principal;

public class HSMDeviceImpl extends AbstractDevice implements HSMDeviceForUnionpay {
	private static final String TAG = HSMDeviceImpl.class.getSimpleName();
	/**
	 * Shared instance, created on the first getInstance call and returned unchanged afterwards.
	 */
	private static HSMDevice instance;
	public static final String APP_TAG = "HSMDeviceImpl";

	/**
	 * Protected so that callers obtain the object through getInstance while subclasses can still
	 * extend it.
	 */
	protected HSMDeviceImpl() {

	}

	public static HSMDevice getInstance() {
		if (instance == null) {
			instance = new HSMDeviceImpl();
		}
		return instance;
	}

	@Override
	public void open() throws DeviceException {
		// Delegates with logical ID 0, which open(int) hands to the inherited checkDefaultID
		// check.
		open(0);
	}

	@Override
	public synchronized void close() throws DeviceException {
		Debug.debug("<<<<<hsm close");
		checkNotOpened();
		int result = HSMInterface.close();
		// isOpened is cleared before the result is examined, so the object counts as closed even
		// when the native close reports an error and an exception follows.
		isOpened = false;
		Log.d(APP_TAG, "invoke close method , result = " + result);
		if (result < 0) {
			throwsExceptionByErrorResult(result);
		}
		Debug.debug("hsm close>>>>>");
	}

	@Override
	public void cancelRequest() throws DeviceException {
		checkNotOpened();
		// Every operation here completes synchronously, so an opened device always reports that
		// there is nothing to cancel.
		throw new DeviceException(DeviceException.NO_REQUEST_PENDING);
	}

	@Override
	public void open(int logicalID) throws DeviceException {
		Debug.debug("<<<<<hsm open");
		// Two inherited guards run before the native open: one on the current open state and one
		// on the logical ID.
		checkOpened();
		checkDefaultID(logicalID);
		int result = HSMInterface.open();
		Log.d(APP_TAG, "invoke open method , result = " + result);
		if (result < 0) {
			// Negative native results are mapped to a software error code. PERMISSION_CODE, or
			// -200 when SystemUtil.isModelWizarpos() is true, becomes NO_PERMISSION, and any other
			// failure becomes a message carrying the raw native code.
			int errorCode = ErrorCode.transfer2SoftWareErrorCode(result);
			boolean isWizarpos = SystemUtil.isModelWizarpos();
			if (errorCode == PERMISSION_CODE || (isWizarpos && errorCode == -200)) {
				throw new DeviceException(DeviceException.NO_PERMISSION);
			} else {
				throw new DeviceException("open error! Error code = " + result);
			}

		}
		// State is recorded only after the native open succeeded, so a failed open leaves the
		// device closed and the ID unchanged.
		isOpened = true;
		currentID = logicalID;
		Debug.debug("hsm open>>>>>");
	}

	@Override
	public boolean isTampered() throws DeviceException {
		Debug.debug("<<<<<hsm isTampered");
		checkNotOpened();

		int result = HSMInterface.isTampered();
		Log.d(APP_TAG, "invoke isTampered method , result = " + result);
		String model = SystemUtil.getSystemModel();
		// The native tamper value is read per model. On the models named WIZARPOS_1 or WIZARPOS 1,
		// any nonzero value means tampered. Elsewhere only values above 0x8000 count, so 0x8000
		// returns false and 0x8001 returns true.
		if (model.equals("WIZARPOS_1") || model.equals("WIZARPOS 1")) {
			Debug.debug("hsm isTampered>>>>>");
			return result != 0;
		}
		Debug.debug("hsm isTampered>>>>>");
		return result > 0x8000;
	}

	/**
	 * Returns the raw native tamper value without the model-dependent reading that isTampered
	 * applies.
	 */
	public int getIsTampered() throws DeviceException {
		checkNotOpened();
		int result = HSMInterface.isTampered();
		Log.d(APP_TAG, "invoke isTampered method , result = " + result);
		return result;
	}

	@Override
	public byte[] generateRandom(int bufSize) throws DeviceException {
		Debug.debug("<<<<<hsm generateRandom");
		checkNotOpened();
		// bufSize must be at least 1. The native call fills the array in place, and only a
		// negative return is treated as failure.
		ParameterUtils.checkLengthByInt(bufSize);
		byte[] bufRandom = new byte[bufSize];
		int result = HSMInterface.getRandom(bufRandom, bufRandom.length);
		Log.d(APP_TAG, "invoke isTampered method , result = " + result);
		if (result < 0) {
			throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "generateRandom error! Error code = " + result);
		}
		Debug.debug("hsm generateRandom>>>>>");
		return bufRandom;
	}

	@Override
	public void generateKeyPair(String privateLabel, int algorithm, int keySize) throws DeviceException {
		Debug.debug("<<<<<hsm generateKeyPair");
		checkNotOpened();
		ParameterUtils.checkAlgorithm(algorithm);
		ParameterUtils.checkAlgorithmKeySize(keySize);
		ParameterUtils.checkAlias(privateLabel);
		// checkAlgorithm has already required the algorithm to be 1, so the constant 1 is passed,
		// and keySize can only be 2048 at this point.
		int result = HSMInterface.generateKeyPair(privateLabel, 1, keySize);
		Log.d(APP_TAG, "invoke generateKeyPair method , result = " + result);
		if (result < 0) {
			if (result == PERMISSION_CODE)
				throw new DeviceException(DeviceException.NO_PERMISSION);
			throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "generateKeyPair error! Error code = " + result);
		}
		Debug.debug("hsm generateKeyPair>>>>>");
	}

	@Override
	public boolean injectPublicKeyCertificate(String privateLabel, String publicLabel, byte[] certificate,
			int certificateFormat) throws DeviceException {
		Debug.debug("<<<<<hsm injectPublicKeyCertificate");
		checkNotOpened();
		ParameterUtils.checkAlias(privateLabel);
		ParameterUtils.checkAlias(publicLabel);
		ParameterUtils.checkBuff(certificate);
		ParameterUtils.checkCertFormat(certificateFormat);
		// The non-null check above allows certificate.length to be read; that length tells the
		// native side how many bytes to take.
		int result = HSMInterface.injectPublicKeyCertificate(privateLabel, publicLabel, certificate,
				certificate.length, certificateFormat);
		Log.d(APP_TAG, "invoke injectPublicKeyCertificate method , result = " + result);
		if (result < 0) {
			if (result == PERMISSION_CODE)
				throw new DeviceException(DeviceException.NO_PERMISSION);
			throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "injectPublicKeyCertificate error! Error code = " + result);
		}
		Debug.debug("hsm injectPublicKeyCertificate>>>>>");
		return true;
	}

	@Override
	public boolean injectRootCertificate(int certType, String publicLable, byte[] certificate, int certificateFormat)
			throws DeviceException {
		Debug.debug("<<<<<hsm injectRootCertificate");
		checkNotOpened();
		// Root certificates accept types 1, 3 and 4. getCertificate and deleteCertificate also
		// allow type 2.
		ParameterUtils.checkRootCertType(certType);
		ParameterUtils.checkAlias(publicLable);
		ParameterUtils.checkBuff(certificate);
		ParameterUtils.checkCertFormat(certificateFormat);
		int result = HSMInterface.injectRootCertificate(certType, publicLable, certificate, certificate.length,
				certificateFormat);
		Log.d(APP_TAG, "invoke injectRootCertificate method , result = " + result);
		if (result < 0) {
			if (result == PERMISSION_CODE)
				throw new DeviceException(DeviceException.NO_PERMISSION);
			throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "injectRootCertificate error! Error code = " + result);
		}
		Debug.debug("hsm injectRootCertificate>>>>>");
		return true;
	}

	@Override
	public byte[] getCertificate(int certType, String label, int certificateFormat) throws DeviceException {
		Debug.debug("<<<<<hsm getCertificate");
		checkNotOpened();
		ParameterUtils.checkCertType(certType);
		ParameterUtils.checkAlias(label);
		ParameterUtils.checkCertFormat(certificateFormat);
		// Output buffer of fixed size 8196. The native call returns the certificate length, and a
		// result of 0 is treated as failure just like a negative one.
		byte[] buf = new byte[8196];
		// The literal 0 equals certificateFormat, which checkCertFormat has already required to be
		// 0.
		int result = HSMInterface.getCertificate(certType, label, buf, buf.length, 0);
		Log.d(APP_TAG, "invoke getCertificate method , result = " + result);
		if (result <= 0) {
			throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "getCertificate error! Error code = " + result);
		}

		// Trims to the returned length; for example, a 1200-byte certificate yields a 1200-byte
		// array rather than the whole buffer.
		byte[] tempBuf = new byte[result];
		System.arraycopy(buf, 0, tempBuf, 0, result);
		Debug.debug("hsm getCertificate>>>>>");
		return tempBuf;
	}

	@Override
	public boolean deleteCertificate(int certType, String label) throws DeviceException {
		Debug.debug("<<<<<hsm deleteCertificate");
		checkNotOpened();
		ParameterUtils.checkCertType(certType);
		ParameterUtils.checkAlias(label);
		int result = HSMInterface.deleteCertificate(certType, label);
		Log.d(APP_TAG, "invoke getCertificate method , result = " + result);
		if (result < 0) {
			if (result == PERMISSION_CODE)
				throw new DeviceException(DeviceException.NO_PERMISSION);
			throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "deleteCertificate error! Error code = " + result);
		}
		Debug.debug("hsm deleteCertificate>>>>>");
		return true;
	}

	@Override
	public String[] queryCertificates(int certType) throws DeviceException {
		Debug.debug("<<<<<hsm queryCertificates");
		checkNotOpened();
		ParameterUtils.checkCertType(certType);
		byte[] data = new byte[256];
		// The native call writes the labels as one colon-separated string into a 256-byte buffer
		// and returns its length.
		int result = HSMInterface.queryCertLabels(certType, data, data.length);
		Log.d(APP_TAG, "invoke queryCerts method , result = " + result);
		if (result < 0) {
			if (result == PERMISSION_CODE)
				throw new DeviceException(DeviceException.NO_PERMISSION);
			throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "deleteCertificate error! Error code = " + result);
		}
		// Decodes the whole buffer with the platform charset and keeps the first result
		// characters. An empty list returns null rather than an empty array, and "a:b" yields
		// {"a", "b"}.
		String tmp = new String(data).substring(0, result);
		if (tmp.equals(""))
			return null;
		String[] certLabels = tmp.split(":");
		Debug.debug("hsm queryCertificates>>>>>");
		return certLabels;
	}

	@Override
	public boolean deleteKeyPair(String privateLabel) throws DeviceException {
		Debug.debug("<<<<<hsm deleteKeyPair");
		checkNotOpened();
		ParameterUtils.checkAlias(privateLabel);
		// When SystemUtil.isLogoCUP() is true, the label pk2048 goes to a separate native delete.
		// A failure there returns false instead of throwing, unlike the general path below.
		if (SystemUtil.isLogoCUP() && privateLabel.equals("pk2048")) {
			int result = HSMInterface.deleteUnionPayPrivateKey();
			Log.d(APP_TAG, "invoke deleteUnionPayPrivateKey method , result = " + result);
			if (result < 0)
				return false;
			return true;
		}
		int result = HSMInterface.deleteKeyPair(privateLabel);
		Log.d(APP_TAG, "invoke deleteKeyPair method , result = " + result);
		if (result < 0) {
			if (result == PERMISSION_CODE)
				throw new DeviceException(DeviceException.NO_PERMISSION);
			throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "deleteCertificate error! Error code = " + result);
		}
		Debug.debug("hsm deleteKeyPair>>>>>");
		return true;
	}

	@Override
	public byte[] generateCSR(String privateLabel, X500Principal subject) throws DeviceException {
		Debug.debug("<<<<<hsm generateCSR");
		checkNotOpened();
		ParameterUtils.checkAlias(privateLabel);
		// Extracts the CN from subject and throws if there is none. This check runs even when the
		// PIN pad branch below does not use the CN.
		String cn = ParameterUtils.checkX500PrincipalForCN(subject);
		// 8192-byte output buffer. The CSR length is returned by the native call, and 0 counts as
		// failure.
		byte[] bufResult = new byte[4096 * 2];

		int result = 0;
		// The label wp_injectkey, in any letter case, selects the PIN pad CSR call, which takes no
		// label or CN. Any other label gets a CSR for that key pair with the extracted CN.
		if ("wp_injectkey".equalsIgnoreCase(privateLabel)) {
			result = HSMInterface.generatePINPadCSR(bufResult, bufResult.length);
		} else {
			result = HSMInterface.generateCSR(privateLabel, cn, bufResult, bufResult.length);
		}

		Log.d(APP_TAG, "invoke generateCSR method , result = " + result);
		if (result <= 0) {
			throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "deleteCertificate error! Error code = " + result);
		}
		byte[] tempData = new byte[result];
		System.arraycopy(bufResult, 0, tempData, 0, result);
		Debug.debug("hsm generateCSR>>>>>");
		return tempData;
	}

	@Override
	public byte[] encrypt(int algorithm, String privateLabel, byte[] srcData) throws DeviceException {
		Debug.debug("<<<<<hsm encrypt");
		checkNotOpened();
		ParameterUtils.checkAlias(privateLabel);
		ParameterUtils.checkAlgorithm(algorithm);
		ParameterUtils.checkBuff(srcData);
		// 256 bytes match one block of the 2048-bit key size that generateKeyPair requires. The
		// result is trimmed to the returned length, and 0 counts as failure.
		byte[] resultData = new byte[256];
		int result = HSMInterface.doRSAEncrypt(privateLabel, srcData, resultData, resultData.length);
		Log.d(APP_TAG, "invoke doRSAEncrypt method , result = " + result);
		if (result <= 0) {
			throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "encrypt error! Error code = " + result);
		}
		byte[] tempData = new byte[result];
		System.arraycopy(resultData, 0, tempData, 0, result);
		Debug.debug("hsm encrypt>>>>>");
		return tempData;
	}

	@Override
	public byte[] decrypt(int algorithm, String privateLabel, byte[] encryptedData) throws DeviceException {
		Debug.debug("<<<<<hsm decrypt");
		checkNotOpened();
		ParameterUtils.checkAlias(privateLabel);
		ParameterUtils.checkAlgorithm(algorithm);
		ParameterUtils.checkBuff(encryptedData);
		// Decrypted output is likewise capped at 256 bytes and trimmed. The algorithm must be 1
		// but is not passed to the native call.
		byte[] resultData = new byte[256];
		int result = HSMInterface.doRSADecrypt(privateLabel, encryptedData, resultData, resultData.length);
		Log.d(APP_TAG, "invoke doRSAEncrypt method , result = " + result);
		if (result <= 0) {
			throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "encrypt error! Error code = " + result);
		}

		byte[] tempData = new byte[result];
		System.arraycopy(resultData, 0, tempData, 0, result);
		Debug.debug("hsm decrypt>>>>>");
		return tempData;
	}

	@Override
	public long getFreeSpace() throws DeviceException {
		checkNotOpened();
		Log.e(APP_TAG, "Programmer no implement  this method . The programmer has been on the keyboard to write code. ");
		// Always throws NO_IMPLEMENT once the open-state guard has passed.
		throw new DeviceException(DeviceException.NO_IMPLEMENT);
	}

	@Override
	public boolean injectPrivateKey(byte[] srcBuffer, int dataFormat) throws DeviceException {
		Debug.debug("<<<<<hsm injectPrivateKey");
		checkNotOpened();
		Log.d(APP_TAG, "invoke injectPrivateKey method dataFormat = " + dataFormat);
		ParameterUtils.checkCertFormat(dataFormat);
		ParameterUtils.checkBuff(srcBuffer);

		// dataFormat must be 0. Only when SystemUtil.isLogoCUP() is true is the key stored through
		// the dedicated native save; otherwise false is returned without calling the module.
		if (SystemUtil.isLogoCUP()) {
			int execResult = HSMInterface.saveUnionPayPrivateKey(srcBuffer, srcBuffer.length);
			Log.e(APP_TAG, "invoke injectPrivateKey method finished:result " + execResult);
			return execResult >= 0;
		}
		Log.e(APP_TAG, "invoke injectPrivateKey method failed: moudle not cup.");
		Debug.debug("hsm injectPrivateKey>>>>>");
		return false;
	}

	@Override
	public String getEncryptedUniqueCode(String src1, String src2) throws DeviceException {
		Debug.debug("<<<<<hsm getEncryptedUniqueCode");
		// keyID stays 0 if the provider lookup finds no row or throws. The error is only logged,
		// and processing continues with 0.
		int keyID = 0;
		Cursor c = null;
		try {
			String URI = "content://com.com.meltatia.terminal.provider/query";
			Uri uri = Uri.parse(URI);
			ContentResolver contentResolver = POSTerminalImpl.getAndroidContext().getContentResolver();

			String selection = "packageName=?";
			// Queries the keyID column of the row whose packageName is this app's package; only
			// the first row is read.
			c = contentResolver.query(uri, new String[] { "keyID" }, selection,
					new String[] { POSTerminalImpl.getAndroidContext().getPackageName() }, null);
			if (c != null && c.moveToNext()) {
				keyID = c.getInt(0);
				Log.d(TAG, String.format("find keyID : %d", keyID));
			}
		} catch (Exception e) {
			Log.e(TAG, "find sn failed:" + e.getMessage());
		} finally {
			// Closing in finally releases the cursor whether the query succeeded, returned no row
			// or threw.
			if (c != null) {
				c.close();
			}
		}
		Log.d(TAG, "uniqueCode:" + src1);
		Log.d(TAG, "randomFactor:" + src2);
		Log.d(TAG, "keyID:" + keyID);
		// Unlike the other methods, the open-state guard runs here only after the provider lookup.
		checkNotOpened();
		try {
			// Returns null when the key slot is absent, or when the native layer lacks isKeyExist,
			// which is signalled by NoSuchMethodException.
			boolean result = HSMInterface.isKeyExist(keyID, 0);
			if (!result) {
				Log.e(APP_TAG, "未注入银联统一密钥:" + keyID);
				return null;
			}
		} catch (NoSuchMethodException e) {
			Log.e(TAG, "驱动不支持该操作.");
			e.printStackTrace();
			return null;
		}
		// The two strings are concatenated and encoded with the platform charset.
		String src = src1 + src2;
		byte[] sourceBuff = src.getBytes();
		int remainder = -1;
		// pad with zeros to a multiple of 16 bytes
		if ((remainder = (sourceBuff.length % 16)) != 0) {
			Log.d(TAG, "remainder : " + remainder);
			// For example, 20 bytes leave a remainder of 4, so 12 zero bytes are appended for 32
			// in total. An exact multiple of 16, including empty input, is left unchanged.
			byte[] supply = new byte[16 - remainder];
			sourceBuff = contactBuff(sourceBuff, supply);
		}
		Log.d(TAG, "source:" + ByteConvertStringUtil.bytesToHexString(sourceBuff, true));

		// XOR all 16-byte blocks together
		byte[] xorW1AndW2 = new byte[16];
		// i advances inside the inner loop, 16 per outer pass, and the padding keeps the length a
		// multiple of 16. For example, 32 bytes yield block 0 XOR block 1, and empty input yields
		// all zeros.
		for (int i = 0; i < sourceBuff.length;) {
			for (int j = 0; j < 16; j++) {
				xorW1AndW2[j] = (byte) (xorW1AndW2[j] ^ sourceBuff[i++]);
			}
		}

		// Hex-encodes the 16-byte XOR. w1 is the first 16 characters of that text and w2 the rest,
		// and each is then used as its character bytes.
		String W1AndW2 = ByteConvertStringUtil.bytesToHexString(xorW1AndW2, true);

		String w1 = W1AndW2.substring(0, 16);
		String w2 = W1AndW2.substring(16);

		byte[] w1Buff = w1.getBytes();
		byte[] w2Buff = w2.getBytes();
		// The first pass encrypts w1 under keyID. Its output is XORed with the first 16 bytes of
		// w2, written back into xorW1AndW2 and encrypted again. If either pass returns null, the
		// method returns null.
		byte[] xorW1AndCmkBuff = calculateSM4(w1Buff, keyID);
		byte[] xorW1AndW2AndCmkBuff = null;
		if (xorW1AndCmkBuff != null) {
			for (int i = 0; i < 16; i++) {
				xorW1AndW2[i] = (byte) (xorW1AndCmkBuff[i] ^ w2Buff[i]);
			}
			xorW1AndW2AndCmkBuff = calculateSM4(xorW1AndW2, keyID);
		}
		if (xorW1AndW2AndCmkBuff != null) {
			String result = ByteConvertStringUtil.bytesToHexString(xorW1AndW2AndCmkBuff, true);
			Debug.debug("hsm getEncryptedUniqueCode>>>>>");
			// Only the first 8 characters of the hex text of the second encryption are returned,
			// in upper case.
			return result.substring(0, 8).toUpperCase();
		}
		Debug.debug("hsm getEncryptedUniqueCode>>>>>");
		return null;
	}

	/**
	 * Encrypts src under keyID through the native keyEncrypt into a buffer of the same length.
	 * Returns null unless the native result is positive, and also when that native method is
	 * missing.
	 */
	private byte[] calculateSM4(byte[] src, int keyID) {
		Debug.debug("<<<<<hsm calculateSM4");
		try {
			byte[] out = new byte[src.length];
			int execResult = HSMInterface.keyEncrypt(keyID, 0, 0, src, out);
			if (execResult > 0) {
				Debug.debug("hsm calculateSM4>>>>>");
				return out;
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			Log.e(TAG, "calculateSM4 failed! reason : not found keyEncrypt method.");
		}
		Debug.debug("hsm calculateSM4>>>>> null");
		return null;
	}

	/**
	 * Concatenates the given arrays into a single array.
	 */
	private byte[] contactBuff(byte[]... bytes) {
		// Null or no arguments give an empty array.
		if (bytes == null || bytes.length < 1)
			return new byte[0];

		int tlength = 0;
		for (byte[] buff : bytes) {
			tlength += buff.length;
		}
		byte[] result = new byte[tlength];

		int startPos = 0;
		for (byte[] buff : bytes) {
			System.arraycopy(buff, 0, result, startPos, buff.length);
			startPos += buff.length;
		}
		return result;
	}

	@Override
	public boolean resetSensorStatus() throws DeviceException {
		Debug.debug("<<<<<hsm resetSensorStatus");
		checkNotOpened();
		int result = HSMInterface.resetSensorStatus();
		Log.d(APP_TAG, "hsm resetSensorStatus,result = " + result);
		Debug.debug("hsm resetSensorStatus>>>>>");
		// Any nonnegative native result counts as success; a failure is reported as false rather
		// than as an exception.
		return result < 0 ? false : true;
	}

}
