/*
 * Stand-in for usb-serial-for-android (com.hoho.android.usbserial.driver), which no registry
 * serves: only the members the app calls.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

/** Finds the attached USB devices listed in a probe table and creates their drivers. */
public class UsbSerialProber {

    private final ProbeTable probeTable;

    public UsbSerialProber(ProbeTable probeTable) {
        this.probeTable = probeTable;
    }

    public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        List<UsbSerialDriver> drivers = new ArrayList<>();
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            Class<? extends UsbSerialDriver> driverClass =
                    probeTable.findDriver(device.getVendorId(), device.getProductId());
            if (driverClass == null) {
                continue;
            }
            try {
                drivers.add(driverClass.getConstructor(UsbDevice.class).newInstance(device));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + driverClass.getName(), e);
            }
        }
        return drivers;
    }
}
