package com.meltatia.led;

import com.meltatia.DeviceSpec;

/**
 * Description of the LEDs of the terminal.
 */
public interface LEDDeviceSpec extends DeviceSpec {
}
