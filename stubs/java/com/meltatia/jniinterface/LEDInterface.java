package com.meltatia.jniinterface;

/**
 * Stand-in for the terminal's native LED library (JNI wrapper): four simulated LEDs, index 0 to
 * 3, each on or off. Results follow the driver's convention: 0 or a status on success, a
 * negative code on failure (-255 not opened, -254 already opened, -252 bad index).
 */
public class LEDInterface {

	private static final int LED_COUNT = 4;

	private static boolean opened = false;

	private static final boolean[] lit = new boolean[LED_COUNT];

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

	public static synchronized int turnOn(int index) {
		return set(index, true);
	}

	public static synchronized int turnOff(int index) {
		return set(index, false);
	}

	/**
	 * Returns 1 when the LED is on, 0 when it is off.
	 */
	public static synchronized int getStatus(int index) {
		int check = check(index);
		if (check < 0) {
			return check;
		}
		return lit[index] ? 1 : 0;
	}

	private static int set(int index, boolean on) {
		int check = check(index);
		if (check < 0) {
			return check;
		}
		lit[index] = on;
		return 0;
	}

	private static int check(int index) {
		if (!opened) {
			return -255;
		}
		if (index < 0 || index >= LED_COUNT) {
			return -252;
		}
		return 0;
	}
}
