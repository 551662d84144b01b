/*
 * Checked exception that pairs an int error code with the usual message and cause; the negative
 * constants name known codes, and constructors without a code use GENERAL_EXCEPTION.
 */
package com.meltatia;

public class DeviceException extends Exception {
	private static final long serialVersionUID = 4066743061223798736L;
	private int code;

	public static final int BAD_CONTROL_MODE = -1;
	public static final int NO_IMPLEMENT = -2;
	public static final int REQUEST_PENDING = -3; // device is requesting
	public static final int NO_REQUEST_PENDING = -4; // no device request
	public static final int NO_PERMISSION = -5;
	public static final int GENERAL_EXCEPTION = -6;
	public static final int ARGUMENT_EXCEPTION = -7;
	public static final int DUPLICATE_USER_KEY = -8;

	public DeviceException(int code) {
		this.code = code;
	}

	public DeviceException(String message) {
		super(message);
		this.code = GENERAL_EXCEPTION;
	}

	public DeviceException(int code, String message) {
		super(message);
		this.code = code;
	}

	public DeviceException(Throwable cause) {
		// The message passes as null, so getMessage returns null while the cause is kept.
		this(GENERAL_EXCEPTION, null, cause);
	}

	public DeviceException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public final int getCode() {
		return code;
	}

	@Override
	public String toString() {
		// Prefixes the code to the standard text, so a NO_PERMISSION exception with no message
		// prints Code:-5 followed by the class name.
		return "Code:" + code + " " + super.toString();
	}
}
