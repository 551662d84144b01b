package com.meltatia;

/**
 * Static description of a device, obtained from POSTerminal.getDeviceSpec.
 */
public interface DeviceSpec {
}
