package com.meltatia.rfcardreader;

import com.meltatia.Device;

/**
 * The contactless (RF) card reader of the terminal.
 */
public interface RFCardReaderDevice extends Device {
}
