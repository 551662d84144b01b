package com.meltatia.card;

/**
 * A Mifare Ultralight card.
 */
public interface MifareUltralightCard extends Card {
}
