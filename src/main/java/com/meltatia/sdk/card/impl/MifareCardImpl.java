package com.meltatia.sdk.card.impl;

import com.meltatia.DeviceException;
import com.meltatia.card.MifareCard;
import com.meltatia.card.MoneyValue;
import com.meltatia.sdk.rfcardreader.impl.RFCardReaderDeviceImpl;
import com.meltatia.sdk.util.Debug;

/**
 * API is used to access M1/S50 Mifare card.
 */
public class MifareCardImpl implements MifareCard {
	/**
	 * The ID array is stored as given and returned as is by getID, so callers share one array with
	 * this object.
	 */
	private byte cardID[];
	/**
	 * Every card operation is forwarded to this reader device; this class keeps no card state of
	 * its own.
	 */
	private RFCardReaderDeviceImpl device;

	public MifareCardImpl(byte cardID[], RFCardReaderDeviceImpl device) {
		this.cardID = cardID;
		this.device = device;
	}

	/*****************************************************************************
	 * Function: getID ThrowException: DeviceException Description: Get the ID
	 * of the card, e.g., UID for Mifare card.
	 *
	 * @return Returns the byte array of the card ID.
	 * **************************************************************************
	 */
	public byte[] getID() throws DeviceException {
		// Only getID checks that the reader is open here; the other operations pass straight to
		// the device.
		Debug.debug("<<<<< MifareCardImpl getID");
        device.checkNotOpened();
		// Concatenating the array prints its identity, not its bytes.
		Debug.debug("MifareCardImpl getID " + cardID + " >>>>>");
		return cardID;
	}

	public int getProtocol() throws DeviceException {
		Debug.debug("<<<<< MifareCardImpl getProtocol");
		// Error -2 is thrown for every call, so callers must not rely on a protocol value from
		// this card type.
		throw new DeviceException(DeviceException.NO_IMPLEMENT);
	}

	public int getCardStatus() throws DeviceException {
		Debug.debug("<<<<< MifareCardImpl getCardStatus");
		// Like getProtocol, this always throws -2 and never returns a status.
		throw new DeviceException(DeviceException.NO_IMPLEMENT);
	}

	/***********************************************************************************
	 * Function: verifyKeyA ThrowException: DeviceException Description: Verify
	 * the keyA in certain sector.
	 *
	 * @param sectorIndex
	 *            The sector index of the card
	 * @param key
	 *            The keyA to be verified
	 * @return If the key is verified successfully, return true. Otherwise, it
	 *         returns false.
	 * ************************************************************************
	 *************
	 */
	public boolean verifyKeyA(int sectorIndex, byte[] key) throws DeviceException {
		Debug.debug("<<<<< MifareCardImpl verifyKeyA");
		// The first argument picks the key type: 0 here for key A, 1 in verifyKeyB.
		boolean verifyResult = device.verify(0, sectorIndex, key);
		Debug.debug("MifareCardImpl verifyKeyA >>>>>");
		return verifyResult;
	}

	/***********************************************************************************
	 * Function: verifyKeyB ThrowException: DeviceException Description: Verify
	 * the keyB in certain sector.
	 *
	 * @param sectorIndex
	 *            The sector index of the card.
	 * @param key
	 *            The KeyB to be verified.
	 * @return If the key is verified successfully, return true. Otherwise, it
	 *         returns false.
	 * ************************************************************************
	 *************
	 */
	public boolean verifyKeyB(int sectorIndex, byte[] key) throws DeviceException {
		Debug.debug("<<<<< MifareCardImpl verifyKeyB");
        // Passing 1 selects key B; the sector and key go through unchanged.
        boolean verifyResult = device.verify(1, sectorIndex, key);
        Debug.debug("MifareCardImpl verifyKeyB >>>>>");
		return verifyResult;
	}

	/*******************************************************************************
	 * Function: readBlock ThrowException: DeviceException Description: Read
	 * data from specific block of certain sector
	 *
	 * @param sectorIndex
	 *            The sector index of the card.
	 * @param blockOfSector
	 *            The block number in sector.
	 * @return The read block data.
	 * ********************
	 */
	public byte[] readBlock(int sectorIndex, int blockOfSector) throws DeviceException {
        Debug.debug("<<<<< MifareCardImpl readBlock,sectorIndex:" + sectorIndex + "blockOfSector:" + blockOfSector);
        // The sector and block indexes are passed unchecked; range errors are left to the device.
        byte[] pDataBuffer = device.readBlock(sectorIndex, blockOfSector);
        Debug.debug("MifareCardImpl readBlock >>>>>");
        return pDataBuffer;
	}

	/*******************************************************************************
	 * Function: writeBlock ThrowException: DeviceException Description: Write
	 * data to specific block of certain sector.
	 *
	 * @param sectorIndex
	 *            The sector index of the card.
	 * @param blockOfSector
	 *            The Block to be written.
	 * @param buffer
	 *            The data to be written.
	 * ********************
	 */
	public void writeBlock(int sectorIndex, int blockOfSector, byte[] buffer) throws DeviceException {
		Debug.debug("<<<<< MifareCardImpl writeBlock,sectorIndex:" + sectorIndex + "blockOfSector:" + blockOfSector);
        // The buffer is passed through without a length check, so the device decides what sizes it
        // accepts.
        device.writeBlock(sectorIndex, blockOfSector, buffer);
		Debug.debug("MifareCardImpl writeBlock >>>>>");
	}

	/**************************************************************************
	 * Function: writeValue ThrowException: DeviceException Description: Write
	 * data which defined by MoneyValue format to specific block of certain
	 * sector.
	 *
	 * @param sectorIndex
	 *            The sector index of the card.
	 * @param blockOfSector
	 *            The block number in sector.
	 * @param value
	 *            The data to be written.
	 * *****************************************************
	 */
	public void writeValue(int sectorIndex, int blockOfSector, MoneyValue value) throws DeviceException {
		Debug.debug("<<<<< MifareCardImpl writeValue,sectorIndex:" + sectorIndex + "blockOfSector:" + blockOfSector);
        // The MoneyValue goes to the device unchanged; its layout in the block is handled there.
        device.writeValue(sectorIndex, blockOfSector, value);
		Debug.debug("MifareCardImpl writeValue >>>>>");
	}

	/****************************************************************************
	 * Function: readValue ThrowException: DeviceException Description: Read
	 * data which defined by MoneyValue format from specific block of certain
	 * sector.
	 *
	 * @param sectorIndex
	 *            The sector index of the card.
	 * @param blockOfSector
	 *            The block number in sector.
	 * @return The read block data.
	 * *************************************************************************
	 */

	public MoneyValue readValue(int sectorIndex, int blockOfSector) throws DeviceException {
		Debug.debug("<<<<< MifareCardImpl readValue,sectorIndex:" + sectorIndex + "blockOfSector:" + blockOfSector);
        // The device builds the MoneyValue from the block; this method only returns it.
        MoneyValue moneyValue = device.readValue(sectorIndex, blockOfSector);
		Debug.debug("MifareCardImpl readValue >>>>>");
		return moneyValue;
	}

	/****************************************************************************
	 * Function: increaseValue ThrowException: DeviceException Description:
	 * Increase the value in the pointed block with a specific value.
	 *
	 * @param sectorIndex
	 *            The sector index of the card.
	 * @param blockOfSector
	 *            The block number in sector.
	 * @param value
	 *            The value to be increased.
	 * @return Returns true if successfully, else false.
	 * *************************************************************************
	 */
	public boolean increaseValue(int sectorIndex, int blockOfSector, int value) throws DeviceException {
		Debug.debug("<<<<< MifareCardImpl increaseValue,sectorIndex:" + sectorIndex + "blockOfSector:" + blockOfSector);
        // A false result is returned to the caller rather than thrown.
        boolean increaseResult = device.increaseValue(sectorIndex, blockOfSector, value);
		Debug.debug("MifareCardImpl increaseValue >>>>>");
		return increaseResult;
	}

	/*****************************************************************************
	 * Function: decreaseValue ThrowException: DeviceException Description:
	 * Decrease the value in the pointed block with a specific value.
	 *
	 * @param sectorIndex
	 *            The sector index of the card.
	 * @param blockOfSector
	 *            The block number in sector.
	 * @param value
	 *            The value to be decreased.
	 * @return Returns true if successfully, else false.
	 * **************************************************************************
	 */
	public boolean decreaseValue(int sectorIndex, int blockOfSector, int value) throws DeviceException {
		Debug.debug("<<<<< MifareCardImpl decreaseValue,sectorIndex:" + sectorIndex + "blockOfSector:" + blockOfSector);
        // As with increaseValue, a failed change comes back as false, not as an exception.
        boolean decreaseResult = device.decreaseValue(sectorIndex, blockOfSector, value);
		Debug.debug("MifareCardImpl decreaseValue >>>>>");
		return decreaseResult;
	}

	/**
	 * Send a command APDU to the card.
	 *
	 * @param apdu
	 *            The command APDU according to ISO 7816-4.
	 * @param operation
	 *            The operation passed on to the reader.
	 * @return The response APDU.
	 */
	public byte[] transmit(byte[] apdu, int operation) throws DeviceException {
		Debug.debug("<<<<< MifareCardImpl transmit");
        // APDUs for this card go through the level-3 transmit path of the reader.
        byte[] arryAPDUResponse = device.transmit_level3(apdu, operation);
		Debug.debug(" MifareCardImpl transmit>>>>>");
		return arryAPDUResponse;
	}
}
