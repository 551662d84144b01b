package com.meltatia.jniinterface;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the terminal's native ID card reader library (JNI wrapper): a simulated reader on
 * which a run puts a card with putCard(...) and takes it away with removeCard().
 * searchTarget finds and selects the card in the field; getInformation then reads it into an
 * IDCardProperty, each text field in the card's fixed width (in bytes, UTF-16LE: name 30, sex 2,
 * nation 4, born 16, address 70, number 36, issuing authority 30, valid from 16, valid to 16,
 * reserved 36; longer text is cut), the photo data as given.
 * Results: 0 on success, -255 not opened, -254 already opened, -6 no card selected.
 */
public class IDCardInterface {

	private static boolean opened = false;

	private static String[] card;
	private static byte[] cardPicture;

	private static boolean selected = false;

	public static synchronized void putCard(String name, String sex, String nation, String born, String address,
			String idCardNo, String grantDept, String userLifeBegin, String userLifeEnd, byte[] picture) {
		card = new String[] { name, sex, nation, born, address, idCardNo, grantDept, userLifeBegin,
				userLifeEnd, "" };
		cardPicture = picture.clone();
		selected = false;
	}

	public static synchronized void removeCard() {
		card = null;
		cardPicture = null;
		selected = false;
	}

	public static synchronized int open() {
		if (opened) {
			return -254;
		}
		opened = true;
		selected = false;
		return 0;
	}

	public static synchronized int close() {
		if (!opened) {
			return -255;
		}
		opened = false;
		return 0;
	}

	public static synchronized void searchTarget() {
		selected = opened && card != null;
	}

	public static synchronized int getInformation(IDCardProperty property) {
		if (!opened) {
			return -255;
		}
		if (!selected || card == null) {
			return -6;
		}
		property.strName = field(card[0], 30);
		property.strSex = field(card[1], 2);
		property.strNation = field(card[2], 4);
		property.strBorn = field(card[3], 16);
		property.strAddress = field(card[4], 70);
		property.strIDCardNo = field(card[5], 36);
		property.strGrantDept = field(card[6], 30);
		property.strUserLifeBegin = field(card[7], 16);
		property.strUserLifeEnd = field(card[8], 16);
		property.strReserved = field(card[9], 36);
		property.strPicture = cardPicture.clone();
		return 0;
	}

	private static byte[] field(String text, int width) {
		StringBuilder padded = new StringBuilder(text == null ? "" : text);
		while (padded.length() * 2 < width) {
			padded.append(' ');
		}
		return Arrays.copyOf(padded.toString().getBytes(StandardCharsets.UTF_16LE), width);
	}
}
