package com.meltatia.sdk.util;

import java.util.Arrays;

public class ByteConvert2 {

	/**
	 * Returns the first length bytes of src, e.g. the part of a buffer a native call filled.
	 */
	public static byte[] subByteArray(byte[] src, int length) {
		return Arrays.copyOf(src, length);
	}
}
