package com.meltatia.led;

import com.meltatia.Device;

/**
 * One of the LEDs of the terminal.
 */
public interface LEDDevice extends Device {
}
