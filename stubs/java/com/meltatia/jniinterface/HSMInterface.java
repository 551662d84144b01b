package com.meltatia.jniinterface;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

/**
 * Stand-in for the terminal's native hardware security module library (JNI wrapper): a
 * simulated HSM that keeps, in memory, RSA key pairs by label (made with java.security),
 * certificates by type and label (type 2 for a key pair's own certificate, 1, 3 and 4 for
 * roots), and builds PKCS#10 requests signed with SHA256withRSA. RSA encrypt uses the labelled
 * pair's public key and decrypt its private key (PKCS#1 v1.5 padding), so decrypt gives back
 * what encrypt was given. It holds no symmetric (SM4) key store: isKeyExist and keyEncrypt throw
 * NoSuchMethodException, as a driver without those calls does.
 * Results: a length or 0 on success, negative on failure: -255 not opened, -254 already opened,
 * -2 no such label, -22 bad argument or data, -105 buffer too small.
 */
public class HSMInterface {

	private static final int CERT_TYPE_KEY_PAIR = 2;
	private static final String PINPAD_KEY_LABEL = "wp_injectkey";

	private static boolean opened = false;

	private static final SecureRandom random = new SecureRandom();

	private static final byte[] flashID = new byte[16];

	static {
		random.nextBytes(flashID);
	}

	private static final Map<String, KeyPair> keyPairs = new HashMap<String, KeyPair>();

	private static final Map<Integer, Map<String, byte[]>> certificates = new HashMap<Integer, Map<String, byte[]>>();

	private static byte[] unionPayPrivateKey;

	private static int tamperStatus = 0;

	public static synchronized int open() {
		if (opened) {
			return -254;
		}
		opened = true;
		return 0;
	}

	public static synchronized int close() {
		if (!opened) {
			return -255;
		}
		opened = false;
		return 0;
	}

	public static synchronized boolean isOpened() {
		return opened;
	}

	/**
	 * The tamper sensor status; 0 while the sensor has not been tripped.
	 */
	public static synchronized int isTampered() {
		if (!opened) {
			return -255;
		}
		return tamperStatus;
	}

	public static synchronized int resetSensorStatus() {
		if (!opened) {
			return -255;
		}
		tamperStatus = 0;
		return 0;
	}

	public static synchronized int getRandom(byte[] buffer, int length) {
		if (!opened) {
			return -255;
		}
		if (length < 0 || length > buffer.length) {
			return -22;
		}
		byte[] bytes = new byte[length];
		random.nextBytes(bytes);
		System.arraycopy(bytes, 0, buffer, 0, length);
		return length;
	}

	/**
	 * The module's chip ID, made once per process.
	 */
	public static synchronized int getFlashID(byte[] buffer) throws NoSuchMethodException {
		if (!opened) {
			return -255;
		}
		int length = Math.min(flashID.length, buffer.length);
		System.arraycopy(flashID, 0, buffer, 0, length);
		return length;
	}

	public static boolean isKeyExist(int keyID, int keyType) throws NoSuchMethodException {
		throw new NoSuchMethodException("isKeyExist: this HSM holds no symmetric keys");
	}

	public static int keyEncrypt(int keyID, int keyType, int mode, byte[] in, byte[] out)
			throws NoSuchMethodException {
		throw new NoSuchMethodException("keyEncrypt: this HSM holds no symmetric keys");
	}

	/**
	 * Algorithm 1 is RSA; a pair already under the label is replaced.
	 */
	public static synchronized int generateKeyPair(String privateLabel, int algorithm, int keySize) {
		if (!opened) {
			return -255;
		}
		if (algorithm != 1 || keySize < 512) {
			return -22;
		}
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(keySize, random);
			keyPairs.put(privateLabel, generator.generateKeyPair());
			return 0;
		} catch (GeneralSecurityException e) {
			return -22;
		}
	}

	public static synchronized int deleteKeyPair(String privateLabel) {
		if (!opened) {
			return -255;
		}
		if (keyPairs.remove(privateLabel) == null) {
			return -2;
		}
		return 0;
	}

	/**
	 * Stores the certificate for the pair privateLabel as a type 2 certificate under publicLabel.
	 */
	public static synchronized int injectPublicKeyCertificate(String privateLabel, String publicLabel,
			byte[] certificate, int length, int format) {
		if (!opened) {
			return -255;
		}
		if (!keyPairs.containsKey(privateLabel)) {
			return -2;
		}
		return store(CERT_TYPE_KEY_PAIR, publicLabel, certificate, length, format);
	}

	public static synchronized int injectRootCertificate(int certType, String publicLabel, byte[] certificate,
			int length, int format) {
		if (!opened) {
			return -255;
		}
		if (certType == CERT_TYPE_KEY_PAIR) {
			return -22;
		}
		return store(certType, publicLabel, certificate, length, format);
	}

	public static synchronized int getCertificate(int certType, String label, byte[] buffer, int length, int format) {
		if (!opened) {
			return -255;
		}
		byte[] certificate = labels(certType).get(label);
		if (certificate == null) {
			return -2;
		}
		return copy(certificate, buffer, length);
	}

	public static synchronized int deleteCertificate(int certType, String label) {
		if (!opened) {
			return -255;
		}
		return labels(certType).remove(label) == null ? -2 : 0;
	}

	/**
	 * The labels of one certificate type, joined with ':'.
	 */
	public static synchronized int queryCertLabels(int certType, byte[] buffer, int length) {
		if (!opened) {
			return -255;
		}
		StringBuilder joined = new StringBuilder();
		for (String label : labels(certType).keySet()) {
			if (joined.length() > 0) {
				joined.append(':');
			}
			joined.append(label);
		}
		return copy(joined.toString().getBytes(StandardCharsets.UTF_8), buffer, length);
	}

	/**
	 * A PKCS#10 request (DER) for the pair privateLabel with subject CN=commonName.
	 */
	public static synchronized int generateCSR(String privateLabel, String commonName, byte[] buffer, int length) {
		if (!opened) {
			return -255;
		}
		KeyPair pair = keyPairs.get(privateLabel);
		if (pair == null) {
			return -2;
		}
		byte[] csr = csr(pair, commonName);
		return csr == null ? -22 : copy(csr, buffer, length);
	}

	/**
	 * A PKCS#10 request for the PIN pad's own key pair, made on first use and kept.
	 */
	public static synchronized int generatePINPadCSR(byte[] buffer, int length) {
		if (!opened) {
			return -255;
		}
		if (!keyPairs.containsKey(PINPAD_KEY_LABEL)) {
			int result = generateKeyPair(PINPAD_KEY_LABEL, 1, 2048);
			if (result < 0) {
				return result;
			}
		}
		return generateCSR(PINPAD_KEY_LABEL, PINPAD_KEY_LABEL, buffer, length);
	}

	public static synchronized int doRSAEncrypt(String privateLabel, byte[] data, byte[] out, int length) {
		return rsa(Cipher.ENCRYPT_MODE, privateLabel, data, out, length);
	}

	public static synchronized int doRSADecrypt(String privateLabel, byte[] data, byte[] out, int length) {
		return rsa(Cipher.DECRYPT_MODE, privateLabel, data, out, length);
	}

	public static synchronized int saveUnionPayPrivateKey(byte[] key, int length) {
		if (!opened) {
			return -255;
		}
		if (length <= 0 || length > key.length) {
			return -22;
		}
		unionPayPrivateKey = Arrays.copyOf(key, length);
		return 0;
	}

	public static synchronized int deleteUnionPayPrivateKey() {
		if (!opened) {
			return -255;
		}
		if (unionPayPrivateKey == null) {
			return -2;
		}
		unionPayPrivateKey = null;
		return 0;
	}

	private static int rsa(int mode, String privateLabel, byte[] data, byte[] out, int length) {
		if (!opened) {
			return -255;
		}
		KeyPair pair = keyPairs.get(privateLabel);
		if (pair == null) {
			return -2;
		}
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(mode, mode == Cipher.ENCRYPT_MODE ? pair.getPublic() : pair.getPrivate());
			return copy(cipher.doFinal(data), out, length);
		} catch (GeneralSecurityException e) {
			return -22;
		}
	}

	private static int store(int certType, String label, byte[] certificate, int length, int format) {
		if (format != 0 || length <= 0 || length > certificate.length) {
			return -22;
		}
		labels(certType).put(label, Arrays.copyOf(certificate, length));
		return 0;
	}

	private static Map<String, byte[]> labels(int certType) {
		Map<String, byte[]> labels = certificates.get(certType);
		if (labels == null) {
			labels = new LinkedHashMap<String, byte[]>();
			certificates.put(certType, labels);
		}
		return labels;
	}

	private static int copy(byte[] data, byte[] buffer, int length) {
		if (data.length > length || data.length > buffer.length) {
			return -105;
		}
		System.arraycopy(data, 0, buffer, 0, data.length);
		return data.length;
	}

	/**
	 * CertificationRequest ::= SEQUENCE { CertificationRequestInfo, AlgorithmIdentifier, BIT
	 * STRING }, the info being SEQUENCE { version 0, subject, SubjectPublicKeyInfo, [0] no
	 * attributes }.
	 */
	private static byte[] csr(KeyPair pair, String commonName) {
		try {
			byte[] subject = new X500Principal("CN=" + commonName).getEncoded();
			byte[] info = der(0x30, new byte[] { 0x02, 0x01, 0x00 }, subject, pair.getPublic().getEncoded(),
					new byte[] { (byte) 0xA0, 0x00 });
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initSign(pair.getPrivate());
			signature.update(info);
			byte[] signed = signature.sign();
			byte[] bits = new byte[signed.length + 1];
			System.arraycopy(signed, 0, bits, 1, signed.length);
			// sha256WithRSAEncryption, OID 1.2.840.113549.1.1.11, NULL parameters
			byte[] algorithm = { 0x30, 0x0D, 0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D,
					0x01, 0x01, 0x0B, 0x05, 0x00 };
			return der(0x30, info, algorithm, der(0x03, bits));
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		}
	}

	private static byte[] der(int tag, byte[]... parts) {
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			content.write(part, 0, part.length);
		}
		int length = content.size();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		if (length < 0x80) {
			out.write(length);
		} else if (length < 0x100) {
			out.write(0x81);
			out.write(length);
		} else {
			out.write(0x82);
			out.write(length >> 8);
			out.write(length & 0xFF);
		}
		byte[] body = content.toByteArray();
		out.write(body, 0, body.length);
		return out.toByteArray();
	}
}
