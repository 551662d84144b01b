/*
 * Stand-in for usb-serial-for-android (com.hoho.android.usbserial.driver), which no registry
 * serves: only the members the app calls.
 */
package com.hoho.android.usbserial.driver;

import java.util.HashMap;
import java.util.Map;

/** Maps a USB vendor id and product id to the driver class that serves that device. */
public class ProbeTable {

    private final Map<String, Class<? extends UsbSerialDriver>> products = new HashMap<>();

    public ProbeTable addProduct(int vendorId, int productId, Class<? extends UsbSerialDriver> driverClass) {
        products.put(key(vendorId, productId), driverClass);
        return this;
    }

    Class<? extends UsbSerialDriver> findDriver(int vendorId, int productId) {
        return products.get(key(vendorId, productId));
    }

    private static String key(int vendorId, int productId) {
        return vendorId + ":" + productId;
    }
}
