package com.meltatia.card;

/**
 * A Mifare Classic (M1/S50) card.
 */
public interface MifareCard extends Card {
}
