package com.meltatia.sdk.card.impl;

import com.meltatia.DeviceException;
import com.meltatia.card.MifareUltralightCard;
import com.meltatia.sdk.rfcardreader.impl.RFCardReaderDeviceImpl;
import com.meltatia.sdk.util.Debug;

public class MifareUltralightCardImpl implements MifareUltralightCard {
	private byte[] cardID;
	private RFCardReaderDeviceImpl device;
	/**
	 * BLOCK_NUMBER is public and not read anywhere in this class.
	 */
	public static final int BLOCK_NUMBER = 16;
	/**
	 * The sector index stays 0, so every read and write here addresses blocks by blockIndex alone.
	 */
	private int sectorIndex;
	public MifareUltralightCardImpl(byte[] cardID, RFCardReaderDeviceImpl device) {
		this.sectorIndex = 0;
		this.cardID = cardID;
		this.device = device;
	}

	/*****************************************************************************
	 * Function: getID ThrowException: DeviceException Description: Get the ID
	 * of the card, e.g., UID for Mifare card.
	 *
	 * @return Returns the byte array of the card ID.
	 * ***************************************************************************
	 */
	public byte[] getID() throws DeviceException {
		Debug.debug("<<<<< MifareUltralightCardImpl getID");
        device.checkNotOpened();
		Debug.debug(" MifareUltralightCardImpl getID>>>>>");

		return this.cardID;
	}

	public int getProtocol() throws DeviceException {
		// Error -2 is thrown for every call; no protocol is reported for this card type.
		throw new DeviceException(DeviceException.NO_IMPLEMENT);
	}

	public int getCardStatus() throws DeviceException {
		throw new DeviceException(DeviceException.NO_IMPLEMENT);
	}

	/**
	 * Read the card directly by blockIndex.
	 *
	 * @param blockIndex
	 *            The block Index of the card.
	 * @return The data in that block
	 * @throws DeviceException
	 */
	public byte[] read(int blockIndex) throws DeviceException {
		Debug.debug("<<<<< MifareUltralightCardImpl read");
        // Reads use readUCBlock, while write uses the generic writeBlock with the same sector 0.
        byte[] pDataBuffer = device.readUCBlock(sectorIndex, blockIndex);
		Debug.debug(" MifareUltralightCardImpl read>>>>>");
		return pDataBuffer;
	}

	/**
	 * Write data to the given block of the card.
	 *
	 * @param blockIndex
	 *            The block Index of the card.
	 * @param data
	 *            The data to be written.
	 * @throws DeviceException
	 */
	public void write(int blockIndex, byte[] data) throws DeviceException {
		Debug.debug("<<<<< MifareUltralightCardImpl write");
        device.writeBlock(sectorIndex, blockIndex, data);
		Debug.debug(" MifareUltralightCardImpl write>>>>>");
	}

	/**
	 * Verify the key of the Mifare Ultralight c card.
	 *
	 * @param key
	 *            The key to be verified.
	 * @return true if the key is verified successfully, else false.
	 * @throws DeviceException
	 */

	public boolean verifyKey(byte[] key) throws DeviceException {

		// The log tag names CPUOrMifareCardImpl although this method belongs to
		// MifareUltralightCardImpl.
		Debug.debug("<<<<< CPUOrMifareCardImpl verifyKey");
        // Key type 2 with sector 0 selects the key check for this card, unlike 0 and 1 used for
        // Mifare key A and B.
        boolean verifyResult = device.verify(2, 0, key);
		Debug.debug(" CPUOrMifareCardImpl verifyKey>>>>>");
		return verifyResult;
	}

	/**
	 * Send a command APDU to the card.
	 *
	 * @return The response APDU.
	 * @throws DeviceException
	 */
	public byte[] transmit(byte[] apdu, int operation) throws DeviceException {
		Debug.debug("<<<<< MifareUltralightCardImpl transmit");
        byte[] arryAPDUResponse = device.transmit_level3(apdu, operation);
		Debug.debug(" MifareUltralightCardImpl transmit>>>>>");
		return arryAPDUResponse;
	}

}
