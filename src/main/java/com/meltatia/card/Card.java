package com.meltatia.card;

import com.meltatia.DeviceException;

/**
 * A card found by a card reader.
 */
public interface Card {

	/**
	 * Returns the ID of the card, e.g. the UID of a Mifare card.
	 */
	byte[] getID() throws DeviceException;
}
