package com.meltatia.jniinterface;

import com.meltatia.sdk.fingerprint.impl.IsoJNIFingerprintListener;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the terminal's native ISO fingerprint library (JNI wrapper, logical devices 1 and
 * 2). It reads the sensor of FingerPrintInterface (a run puts a finger on with
 * FingerPrintInterface.putFinger), with the same templates, scores and image, and keeps templates
 * in slots 1 to 99. A simulated template is the same in every format, so convertFormat copies it.
 * getImage type 4 (WSQ) gives the grey pixels uncompressed, any other type a BMP. verifyAll gives
 * the slot whose template matches the finger (score at least MATCH_THRESHOLD), 0 for none; the
 * verifyAgainst* calls give the score. Errors as in FingerPrintInterface, and -22 a slot out of
 * range, -28 no free slot, -61 an empty slot.
 */
public class IsoFingerPrintInterface {

	private static final int SLOT_COUNT = 100;

	private static final Map<Integer, byte[]> slots = new TreeMap<Integer, byte[]>();

	private static IsoJNIFingerprintListener fingerListener;

	private static boolean statusCallback = false;

	private static boolean opened = false;

	private static int lastId = 0;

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

	public static int cancel() {
		return FingerPrintInterface.cancel();
	}

	public static int getFeaExt(byte[] feature, int timeout, int type) {
		return FingerPrintInterface.capture(feature, feature.length, timeout);
	}

	public static int getImage(byte[] image, int width, int height, int type) {
		byte[] data = FingerPrintInterface.image(width, height, type != 4);
		if (data == null) {
			return -61;
		}
		if (data.length > image.length) {
			return -105;
		}
		System.arraycopy(data, 0, image, 0, data.length);
		return data.length;
	}

	public static int match(byte[] feature1, int length1, byte[] feature2, int length2) {
		return FingerPrintInterface.match(feature1, length1, feature2, length2);
	}

	public static void setFingerListener(IsoJNIFingerprintListener listener) {
		fingerListener = listener;
	}

	/**
	 * Turns on the status callbacks of enroll: 1 when the finger is pressed, 2 when it may be
	 * lifted.
	 */
	public static void setStatusCallback() {
		statusCallback = true;
	}

	/**
	 * Captures the finger into the slot, or into the first free slot when slot is -1; returns the
	 * slot.
	 */
	public static int enroll(int slot, int timeout) {
		if (slot == -1) {
			slot = firstFreeSlot();
			if (slot < 0) {
				return -28;
			}
		} else if (!isSlot(slot)) {
			return -22;
		}
		byte[] template = new byte[1024];
		int length = FingerPrintInterface.capture(template, template.length, timeout);
		if (length < 0) {
			return length;
		}
		template = Arrays.copyOf(template, length);
		status(1);
		synchronized (slots) {
			slots.put(slot, template);
		}
		status(2);
		return slot;
	}

	public static int verifyAll(int timeout) {
		byte[] template = new byte[1024];
		int length = FingerPrintInterface.capture(template, template.length, timeout);
		if (length < 0) {
			return length;
		}
		template = Arrays.copyOf(template, length);
		int found = 0;
		int best = FingerPrintInterface.MATCH_THRESHOLD - 1;
		synchronized (slots) {
			for (Map.Entry<Integer, byte[]> entry : slots.entrySet()) {
				int score = match(template, template.length, entry.getValue(), entry.getValue().length);
				if (score > best) {
					best = score;
					found = entry.getKey();
				}
			}
		}
		lastId = found;
		return found;
	}

	public static int verifyAgainstUserId(int slot, int timeout) {
		byte[] stored;
		synchronized (slots) {
			stored = slots.get(slot);
		}
		if (stored == null) {
			return -61;
		}
		return verifyAgainstFeature(stored, timeout);
	}

	public static int verifyAgainstFeature(byte[] feature, int timeout) {
		byte[] template = new byte[1024];
		int length = FingerPrintInterface.capture(template, template.length, timeout);
		if (length < 0) {
			return length;
		}
		template = Arrays.copyOf(template, length);
		return match(template, template.length, feature, feature.length);
	}

	public static int delAllFingers() {
		synchronized (slots) {
			int count = slots.size();
			slots.clear();
			return count;
		}
	}

	public static int delFinger(int slot) {
		synchronized (slots) {
			return slots.remove(slot) == null ? -61 : 0;
		}
	}

	/**
	 * The slot of the finger verifyAll found last, 0 when it found none.
	 */
	public static int getId() {
		return lastId;
	}

	public static int getUserFeature(int slot, byte[] feature, int type) {
		byte[] stored;
		synchronized (slots) {
			stored = slots.get(slot);
		}
		if (stored == null) {
			return -61;
		}
		if (stored.length > feature.length) {
			return -105;
		}
		System.arraycopy(stored, 0, feature, 0, stored.length);
		return stored.length;
	}

	/**
	 * Sets status[i] to 1 for each slot i holding a template, 0 otherwise; returns how many hold one.
	 */
	public static int listAllFingersStatus(int[] status) {
		synchronized (slots) {
			for (int i = 0; i < status.length; i++) {
				status[i] = slots.containsKey(i) ? 1 : 0;
			}
			return slots.size();
		}
	}

	public static int storeFeature(int slot, byte[] feature) {
		if (!isSlot(slot) || feature.length == 0) {
			return -22;
		}
		synchronized (slots) {
			slots.put(slot, feature.clone());
		}
		return 0;
	}

	public static int convertFormat(byte[] dataIn, int formatIn, byte[] dataOut, int formatOut) {
		int length = Math.min(dataIn.length, dataOut.length);
		System.arraycopy(dataIn, 0, dataOut, 0, length);
		return length;
	}

	private static boolean isSlot(int slot) {
		return slot >= 1 && slot < SLOT_COUNT;
	}

	private static int firstFreeSlot() {
		synchronized (slots) {
			for (int slot = 1; slot < SLOT_COUNT; slot++) {
				if (!slots.containsKey(slot)) {
					return slot;
				}
			}
		}
		return -1;
	}

	private static void status(int info) {
		if (statusCallback && fingerListener != null) {
			fingerListener.callbackStatus(info);
		}
	}
}
