package com.meltatia.jniinterface;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the terminal's native printer library (JNI wrapper): a simulated thermal printer
 * that takes the ESC/POS bytes PrinterDeviceImpl writes and keeps what it printed in outputDir
 * (default java.io.tmpdir/meltatia-printer; a run may set another before printing). Text bytes are
 * appended to printed.txt as they come; each raster image (GS v 0) is saved as print-N.png, N
 * being the first number not yet used there, printed dots black on white. Results: the byte count
 * written, or -255 not opened, -254 already opened, -252 a cut-off image command, -5 an I/O error.
 */
public class PrinterInterface {

	public static File outputDir = new File(System.getProperty("java.io.tmpdir"), "meltatia-printer");

	private static boolean opened = false;

	public static synchronized int open() {
		if (opened) {
			return -254;
		}
		if (!outputDir.isDirectory() && !outputDir.mkdirs()) {
			return -5;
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

	public static synchronized int write(byte[] data, int length) {
		if (!opened) {
			return -255;
		}
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		try {
			int i = 0;
			while (i < length) {
				if (i + 8 <= length && data[i] == 0x1D && data[i + 1] == 0x76 && data[i + 2] == 0x30) {
					int widthBytes = (data[i + 4] & 0xFF) | (data[i + 5] & 0xFF) << 8;
					int height = (data[i + 6] & 0xFF) | (data[i + 7] & 0xFF) << 8;
					if (i + 8 + widthBytes * height > length) {
						return -252;
					}
					saveImage(data, i + 8, widthBytes, height);
					i += 8 + widthBytes * height;
				} else {
					text.write(data[i++]);
				}
			}
			if (text.size() > 0) {
				try (FileOutputStream out = new FileOutputStream(new File(outputDir, "printed.txt"), true)) {
					text.writeTo(out);
				}
			}
		} catch (IOException e) {
			return -5;
		}
		return length;
	}

	/**
	 * Writes the raster as a 1-bit grey PNG, widthBytes * 8 pixels wide.
	 */
	private static void saveImage(byte[] raster, int offset, int widthBytes, int height) throws IOException {
		ByteArrayOutputStream rows = new ByteArrayOutputStream();
		for (int y = 0; y < height; y++) {
			rows.write(0); // no filter
			for (int x = 0; x < widthBytes; x++) {
				// In the raster a 1 bit is a dot; in a grey PNG a 0 bit is black.
				rows.write(~raster[offset + y * widthBytes + x]);
			}
		}
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
			rows.writeTo(z);
		}
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		DataOutputStream header = new DataOutputStream(ihdr);
		header.writeInt(widthBytes * 8);
		header.writeInt(height);
		header.write(new byte[] { 1, 0, 0, 0, 0 }); // bit depth 1, grey, deflate, no filter, no interlace

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
		chunk(png, "IHDR", ihdr.toByteArray());
		chunk(png, "IDAT", idat.toByteArray());
		chunk(png, "IEND", new byte[0]);

		int n = 1;
		File file;
		while ((file = new File(outputDir, "print-" + n + ".png")).exists()) {
			n++;
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			png.writeTo(out);
		}
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
		byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		DataOutputStream out = new DataOutputStream(png);
		out.writeInt(data.length);
		out.write(typeBytes);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}
