package com.meltatia.jniinterface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the terminal's native fingerprint library (JNI wrapper, the legacy reader of
 * logical device 0), and for the sensor that IsoFingerPrintInterface shares. A run puts a finger
 * on the sensor with putFinger(bytes that identify it: an image, a name...) and lifts it with
 * removeFinger(); the finger stays on until lifted or replaced. A capture waits for a finger up to
 * its timeout in ms (-1: no limit), or until cancel(). The template (feature) of a finger is the
 * SHA-256 of its bytes, so the same finger always gives the same template. match scores two
 * templates from 0 to 100 by their share of equal bits: 100 for the same finger, near 0 for two
 * different ones (MATCH_THRESHOLD lies between). The image is a ridge pattern drawn from the
 * template. Results: 0 or a length on success; -2162798 timed out (software code -110), -4
 * cancelled, -61 nothing captured yet, -105 buffer too small, -22 empty template, -255 not opened,
 * -254 already opened.
 */
public class FingerPrintInterface {

	public static final int MATCH_THRESHOLD = 60;

	static final int TIMEOUT_ERROR = -2162798;

	private static final int IMAGE_WIDTH = 256;

	private static final int IMAGE_HEIGHT = 360;

	private static final Object sensor = new Object();

	private static byte[] finger;

	private static boolean cancelled = false;

	private static byte[] lastTemplate;

	private static boolean opened = false;

	public static void putFinger(byte[] fingerImageOrId) {
		synchronized (sensor) {
			finger = fingerImageOrId.clone();
			sensor.notifyAll();
		}
	}

	public static void removeFinger() {
		synchronized (sensor) {
			finger = null;
		}
	}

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
		synchronized (sensor) {
			cancelled = true;
			sensor.notifyAll();
		}
		return 0;
	}

	public static int getFea(byte[] feature, int featureLength, int[] realFeatureSize, int timeout) {
		int ret = capture(feature, featureLength, timeout);
		if (ret < 0) {
			return ret;
		}
		realFeatureSize[0] = ret;
		return 0;
	}

	/**
	 * The image of the last finger captured, as an 8-bit grey BMP.
	 */
	public static int getLastImage(byte[] image, int imageLength, int[] realImageSize, int[] width, int[] height) {
		byte[] bmp = image(IMAGE_WIDTH, IMAGE_HEIGHT, true);
		if (bmp == null) {
			return -61;
		}
		if (bmp.length > imageLength) {
			return -105;
		}
		System.arraycopy(bmp, 0, image, 0, bmp.length);
		realImageSize[0] = bmp.length;
		width[0] = IMAGE_WIDTH;
		height[0] = IMAGE_HEIGHT;
		return 0;
	}

	public static int match(byte[] feature1, int length1, byte[] feature2, int length2) {
		int length = Math.min(length1, length2);
		if (length == 0) {
			return -22;
		}
		int equalBits = 0;
		for (int i = 0; i < length; i++) {
			equalBits += 8 - Integer.bitCount((feature1[i] ^ feature2[i]) & 0xFF);
		}
		// Two unrelated templates agree on about half their bits, which scores 0.
		return Math.max(0, 200 * equalBits / (8 * length) - 100);
	}

	/**
	 * Waits for a finger and copies its template into feature. Returns the template length or an
	 * error.
	 */
	static int capture(byte[] feature, int featureLength, int timeout) {
		long deadline = System.currentTimeMillis() + timeout;
		byte[] template;
		synchronized (sensor) {
			cancelled = false;
			while (finger == null) {
				long left = deadline - System.currentTimeMillis();
				if (cancelled) {
					return -4;
				}
				if (timeout >= 0 && left <= 0) {
					return TIMEOUT_ERROR;
				}
				try {
					sensor.wait(timeout < 0 ? 0 : left);
				} catch (InterruptedException e) {
					return -4;
				}
			}
			try {
				template = MessageDigest.getInstance("SHA-256").digest(finger);
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
			lastTemplate = template;
		}
		if (template.length > featureLength) {
			return -105;
		}
		System.arraycopy(template, 0, feature, 0, template.length);
		return template.length;
	}

	/**
	 * Rings around a centre, their place, spacing and phase taken from the last template; as 8-bit
	 * grey pixels, or as a BMP file when bmp is true. Null when nothing was captured.
	 */
	static byte[] image(int width, int height, boolean bmp) {
		byte[] t;
		synchronized (sensor) {
			t = lastTemplate;
		}
		if (t == null) {
			return null;
		}
		double cx = width * (0.3 + 0.4 * (t[0] & 0xFF) / 255);
		double cy = height * (0.3 + 0.4 * (t[1] & 0xFF) / 255);
		double period = 6 + (t[2] & 7);
		double phase = (t[3] & 0xFF) / 40.0;
		byte[] pixels = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				double r = Math.hypot(x - cx, (y - cy) * 0.8);
				pixels[y * width + x] = (byte) (127.5 + 127.5 * Math.sin(r * 2 * Math.PI / period + phase));
			}
		}
		if (!bmp) {
			return pixels;
		}
		int rowSize = (width + 3) & ~3;
		int dataOffset = 14 + 40 + 256 * 4;
		ByteBuffer b = ByteBuffer.allocate(dataOffset + rowSize * height).order(ByteOrder.LITTLE_ENDIAN);
		b.put((byte) 'B').put((byte) 'M').putInt(b.capacity()).putInt(0).putInt(dataOffset);
		b.putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) 8);
		b.putInt(0).putInt(rowSize * height).putInt(2835).putInt(2835).putInt(256).putInt(0);
		for (int i = 0; i < 256; i++) {
			b.put((byte) i).put((byte) i).put((byte) i).put((byte) 0);
		}
		// BMP rows run bottom-up.
		for (int y = height - 1; y >= 0; y--) {
			b.put(pixels, y * width, width);
			b.position(b.position() + rowSize - width);
		}
		return b.array();
	}
}
