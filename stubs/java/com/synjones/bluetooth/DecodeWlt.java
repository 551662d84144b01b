package com.synjones.bluetooth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for Synjones' ID card photo decoder (vendor jar and native library), which turns the
 * photo data read from a card into a BMP file. Here each byte of the photo data is one grey
 * pixel, laid out in rows of 102 (the ID photo's width), written as a 24-bit BMP that
 * BitmapFactory reads. Returns 1 on success, -2 when the photo file cannot be read, -5 when the
 * BMP cannot be written.
 */
public class DecodeWlt {

	private static final int WIDTH = 102;

	public static int Wlt2Bmp(String wltPath, String bmpPath) {
		byte[] pixels;
		try {
			pixels = Files.readAllBytes(new File(wltPath).toPath());
		} catch (IOException e) {
			return -2;
		}
		int height = Math.max(1, (pixels.length + WIDTH - 1) / WIDTH);
		int rowSize = (WIDTH * 3 + 3) / 4 * 4;
		int imageSize = rowSize * height;
		byte[] bmp = new byte[54 + imageSize];
		bmp[0] = 'B';
		bmp[1] = 'M';
		putInt(bmp, 2, bmp.length);
		putInt(bmp, 10, 54);
		putInt(bmp, 14, 40);
		putInt(bmp, 18, WIDTH);
		putInt(bmp, 22, height);
		bmp[26] = 1;
		bmp[28] = 24;
		putInt(bmp, 34, imageSize);
		// BMP rows run bottom-up; the first photo byte is the top-left pixel.
		for (int i = 0; i < pixels.length; i++) {
			int row = height - 1 - i / WIDTH;
			int offset = 54 + row * rowSize + (i % WIDTH) * 3;
			bmp[offset] = pixels[i];
			bmp[offset + 1] = pixels[i];
			bmp[offset + 2] = pixels[i];
		}
		try (FileOutputStream out = new FileOutputStream(bmpPath)) {
			out.write(bmp);
		} catch (IOException e) {
			return -5;
		}
		return 1;
	}

	private static void putInt(byte[] buffer, int offset, int value) {
		buffer[offset] = (byte) value;
		buffer[offset + 1] = (byte) (value >> 8);
		buffer[offset + 2] = (byte) (value >> 16);
		buffer[offset + 3] = (byte) (value >> 24);
	}
}
