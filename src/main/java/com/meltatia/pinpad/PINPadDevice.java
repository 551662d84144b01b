package com.meltatia.pinpad;

import com.meltatia.Device;

/**
 * The PIN pad of the terminal.
 */
public interface PINPadDevice extends Device {
}
