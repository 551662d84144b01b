/*
 * Static argument checks used by the HSM device methods. Each check either returns true or throws
 * DeviceException with ARGUMENT_EXCEPTION, so callers use them as guards and ignore the return
 * value. checkX500PrincipalForCN instead returns the common name it extracts.
 */
package com.meltatia.sdk.hsm.impl;

import android.util.Log;

import com.meltatia.DeviceException;
import com.meltatia.sdk.util.Debug;

import javax.security.auth.x500.X500Principal;

public class ParameterUtils {

	public static boolean checkLengthByInt(int length) throws DeviceException {
		// Any value of 1 or more passes; 0 and negatives are rejected.
		if (length < 1) throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		return true;
	}
	
	public static boolean checkAlgorithm(int algorithm) throws DeviceException {
		// Only algorithm value 1 passes. HSMDeviceImpl relies on this when it passes the constant
		// 1 to the native key-pair call.
		if (algorithm != 1) throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		return true;
	}
	
	/**
	 * Checks the key size, which must be exactly 2048.
	 */
	public static boolean checkAlgorithmKeySize(int keySize) throws DeviceException {
		if (keySize != 2048) throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		return true;
	}
	
	public static boolean checkAlias(String alias) throws DeviceException {
		// Both null and the empty string are rejected.
		if (alias == null || alias.equals("")) throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		return true;
	}
	
	public static boolean checkBuff(byte[] buff) throws DeviceException {
		// Only null is rejected; an empty array passes.
		if (buff == null) throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		return true;
	}
	
	public static boolean checkCertFormat(int certFormat) throws DeviceException {
		// Only format 0 passes.
		if (certFormat != 0) throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		return true;
	}
	
	public static boolean checkRootCertType(int certType) throws DeviceException {
		// Root certificate types 1, 3 and 4 pass; type 2 is accepted only by checkCertType.
		if (certType != 3
				&&certType != 4
				&&certType != 1)
			throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		return true;
	}
	
	public static boolean checkCertType(int certType) throws DeviceException {
		if (certType != 3
				&&certType != 2
				&&certType != 4
				&&certType != 1)
			throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		return true;
	}
	
	public static String checkX500PrincipalForCN(X500Principal subject) throws DeviceException {
		Debug.debug("<<<<< ParameterUtils checkX500PrincipalForCN");

		// getName() returns the RFC 2253 form. For example, "CN=pos01,O=Org" splits into
		// "CN=pos01" and "O=Org" and yields "pos01".
		String principal = new String(subject.getName());// 返回其内部名字
		Log.d("principal","principal"+principal);
		String[] tmps = principal.split(",");
		if (tmps.length > 0) {
			for (String s : tmps) {
				String[] subTmps = s.split("=");
				// The attribute name is matched case-insensitively and the first CN found is
				// returned. A part whose value itself contains '=' splits into more than two
				// pieces and is passed over.
				if (subTmps.length == 2 && (subTmps[0].toUpperCase().equals("CN"))) {
					String cn = subTmps[1];
					Log.d("principal","cn"+cn);
					return cn;
				}
			}
		}
		Debug.debug(" ParameterUtils checkX500PrincipalForCN>>>>>");
		// Reached when no part is a two-piece CN entry, including when the subject has no CN at
		// all.
		throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION, "no common name!");
	}
}
