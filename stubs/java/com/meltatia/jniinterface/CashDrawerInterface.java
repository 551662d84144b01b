package com.meltatia.jniinterface;

/**
 * Stand-in for the terminal's native cash drawer library (JNI wrapper): a simulated drawer that
 * counts every kick-out pulse it receives while opened. A run reads the count with
 * getKickCount(). Results: 0 on success, -255 when not opened, -254 when already opened.
 */
public class CashDrawerInterface {

	private static boolean opened = false;

	private static int kickCount = 0;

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

	public static synchronized int kickOut() {
		if (!opened) {
			return -255;
		}
		kickCount++;
		return 0;
	}

	/**
	 * How many times the drawer has been kicked out since the process started.
	 */
	public static synchronized int getKickCount() {
		return kickCount;
	}
}
