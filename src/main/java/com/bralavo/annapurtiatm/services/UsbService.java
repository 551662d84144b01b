/*
 * Runs a bound Android service that finds a USB serial device, asks the user for permission, opens
 * it at 19200 baud with 8 data bits, 1 stop bit and no parity, and offers blocking write and
 * polled read calls to bound clients. onCreate registers usbReceiver and probes the drivers. A
 * granted permission broadcast opens the device connection and starts ConnectionThread, which
 * opens the first port and broadcasts ACTION_USB_READY. The main thread, the connection thread and
 * callers of syncRead and syncWrite share serialPort, device, usbSerialDriver, connection and
 * serialPortConnected. Progress and failures reach the app as broadcasts named by the ACTION_
 * constants.
 */
package com.bralavo.annapurtiatm.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.bralavo.annapurtiatm.Utils.CustomProber;
import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class UsbService extends Service {

    public static final String TAG = "[UsbService]";

    public static final int MESSAGE_FROM_SERIAL_PORT = 0;

    public static final int CTS_CHANGE = 1;
    public static final int DSR_CHANGE = 2;
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private static final int BAUD_RATE = 19200;
    /**
     * Static flag set true in onCreate and false in onDestroy, so other code can check whether an
     * instance of this service currently exists.
     */
    public static boolean SERVICE_CONNECTED = false;
    private IBinder binder = new UsbBinder();
    private Context context;
    private Handler mHandler;
    private UsbManager usbManager;
    private UsbDevice device;
    private UsbSerialPort serialPort;
    private UsbDeviceConnection connection;
    /**
     * True only after ConnectionThread has opened and configured the port; it decides whether an
     * attach triggers a new probe and whether a detach closes the port.
     */
    private boolean serialPortConnected;

    public static final String ACTION_NO_USB = "com.felhr.usbservice.NO_USB";
    public static final String ACTION_USB_PERMISSION_GRANTED = "com.felhr.usbservice.USB_PERMISSION_GRANTED";
    public static final String ACTION_USB_PERMISSION_NOT_GRANTED = "com.felhr.usbservice.USB_PERMISSION_NOT_GRANTED";
    public static final String ACTION_USB_DISCONNECTED = "com.felhr.usbservice.USB_DISCONNECTED";
    public static final String ACTION_USB_NOT_SUPPORTED = "com.felhr.usbservice.USB_NOT_SUPPORTED";
    public static final String ACTION_USB_DEVICE_NOT_WORKING = "com.felhr.connectivityservices.ACTION_USB_DEVICE_NOT_WORKING";
    public static final String ACTION_CDC_DRIVER_NOT_WORKING = "com.felhr.connectivityservices.ACTION_CDC_DRIVER_NOT_WORKING";
    public static final String ACTION_USB_READY = "com.felhr.connectivityservices.USB_READY";

    /**
     * Driver chosen by findSerialPortDevice, whose first port ConnectionThread opens; it stays
     * null when every detected device is excluded.
     */
    UsbSerialDriver usbSerialDriver;

    public static final String ACTION_USB_ATTACHED = "android.hardware.usb.action.USB_DEVICE_ATTACHED";
    public static final String ACTION_USB_DETACHED = "android.hardware.usb.action.USB_DEVICE_DETACHED";


    public UsbService() {
        super();
    }

    @Override
    public void onCreate() {
        Timber.d("[UsbService] onCreate() called");
        this.context = this;
        serialPortConnected = false;
        UsbService.SERVICE_CONNECTED = true;
        // The receiver must be registered before probing, because findSerialPortDevice may request
        // permission and the user's answer arrives as an ACTION_USB_PERMISSION broadcast.
        setFilter();
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        findSerialPortDevice();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not restart the service after killing it; the service's setup runs in
        // onCreate, not in start commands.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Timber.d("[UsbService] onDestroy() callback Invoked ");
        try {
            if (serialPort != null) {
                Timber.d("[UsbService] serialPort.close() Invoked ");
                serialPort.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Timber.d("[UsbService] onDestroy() Exception :: " + e.getLocalizedMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Timber.d("[UsbService] onDestroy() Exception :: " + e.getLocalizedMessage());
        }
        // The field is cleared and the receiver unregistered even when close threw; unregistering
        // pairs with the registration setFilter made during onCreate.
        serialPort = null;
        unregisterReceiver(usbReceiver);
        UsbService.SERVICE_CONNECTED = false;
        super.onDestroy();
    }

    /*****
     * Polls the serial port once per second until exactly nBytes characters
     * (line breaks removed) have been received.
     *
     * @param nBytes  expected length of the response
     * @param timeout total wait time in milliseconds
     * @return the response, or an error text if not connected, on timeout, on a too long response
     *         or on a read error
     */
    public String syncRead(int nBytes, int timeout) {
        boolean readSuccess = false;
        String dataReaded = "";
        Timber.d("[UsbService] read() timeOut :: " + timeout);
        if (serialPort == null) {
            Timber.d("[UsbService] read() SerialPort not connected");
            dataReaded = "Not Connected";
            return dataReaded;
        } else {
            try {
                byte[] buffer = new byte[8192];
                // Polls timeout/1000 - 1 times and sleeps a second before each read. For example,
                // timeout 5000 gives i = 1..4, so four reads; a timeout under 2000 gives no reads
                // at all and returns the timeout text.
                for (int i = 1; i < timeout / 1000; i++) {
                    Thread.sleep(1000);
                    // Read once: a detach on the main thread may clear the field meanwhile.
                    UsbSerialPort port = serialPort;
                    if (port == null) {
                        dataReaded = "serialPort is nul";
                        Timber.d("[UsbService] syncRead() " + dataReaded);
                        return dataReaded;
                    }
                    // Each read waits up to 1000 ms and returns how many bytes it placed in
                    // buffer, so only that prefix is decoded and appended to the running result.
                    int dataLengthReaded = port.read(buffer, 1000);
                    Timber.d("[UsbService] syncRead() dataReaded :: " + Arrays.toString(buffer));
                    dataReaded += receive(Arrays.copyOf(buffer, dataLengthReaded));
                    // Chunks accumulate, so an exact match with nBytes is success, while
                    // overshooting by even one character counts as an invalid response, e.g. 5
                    // expected and 6 received.
                    if (dataReaded.length() == nBytes) {
                        readSuccess = true;
                        break;
                    } else if (dataReaded.length() >= nBytes) {
                        dataReaded = "Invalid Response from Grain ATM";
                        return dataReaded;
                    }
                }
                if (!readSuccess) {
                    dataReaded = "Timeout reading data from Grain ATM";
                    return dataReaded;
                }
                Timber.d("[UsbService] read() readed Data :: " + dataReaded);
            } catch (Exception e) {
                Timber.d("[UsbService] read() Exception :: " + e.getLocalizedMessage());
                // Thread.sleep clears the interrupt flag when it throws; setting it again lets the
                // calling thread still see the interruption.
                if (e instanceof InterruptedException) Thread.currentThread().interrupt();
                dataReaded = "Error reading data from Grain ATM";
            }
            return dataReaded;
        }
    }

    // Reads the dispense response from the serial port, sized after the expected response format
    public String syncRead(int timeout, int itemId, int qtyDispensed, int position) {
        // Only the length of this text is used. itemId 3 and qtyDispensed 25 format to "B3025", so
        // five characters are awaited; itemId 12 gives "B12025", which is six.
        String expectedResponse = String.format("B%d%03d", itemId, qtyDispensed);
        return syncRead(expectedResponse.length(), timeout);
    }


    /**
     * Returns 0 once the library write finishes without an IOException, and -1 when no port is
     * open or the write throws an IOException; other exception types are not caught here.
     */
    public int syncWrite(final byte[] data, int timeout) {
        if (serialPort != null) {
            try {
                serialPort.write(data, timeout);
                return 0;
            } catch (IOException e) {
                Timber.e("[UsbService] syncWrite() Exception " + e.getLocalizedMessage());
                e.printStackTrace();
                return -1;
            }
        } else {
            Timber.e("[UsbService] syncWrite() serialPort == null");
            return -1;
        }
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    private void findSerialPortDevice() {
        // Logs all detected serial devices, then requests permission for the first one not on the exclusion list
        List<UsbSerialDriver> drivers = CustomProber.getCustomProber().findAllDrivers(usbManager);
        if (!drivers.isEmpty()) {
            for (UsbSerialDriver usbSerialDriver : drivers) {
                // This first loop only logs each device. It leaves device pointing at the last
                // driver's device, which the selection loop below overwrites.
                device = usbSerialDriver.getDevice();
                String devName = "";
                try {
                    // getProductName needs API 21; on older versions, or if the call throws, the
                    // name is logged as an empty string.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        devName = device.getProductName();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "Exception(2) " + e.getLocalizedMessage());
                    Timber.d("[UsbService] findSerialPortDevice() Exception(2) " + e.getLocalizedMessage());
                    // ignore Device name exception
                }
                String devInfo = String.format("VendorId :: %s , ProductId :: %s," +
                                "DeviceName :: %s , ProductName :: %s, " +
                                "DeviceId :: %s ,DeviceClass :: %s, : %s",
                        device.getVendorId(), device.getProductId(),
                        device.getDeviceName(), devName,
                        device.getDeviceId(), device.getDeviceClass(),
                        device.getDeviceSubclass());
                Log.e("[UsbDevice]", devInfo);
                Timber.d("[UsbService] [UsbDevice] " + devInfo);
            }


            for (UsbSerialDriver usbSerialDriver : drivers) {
                device = usbSerialDriver.getDevice();
                int Vid = device.getVendorId();
                int Pid = device.getProductId();

                // Each test stands alone, so a product ID match excludes a device from any vendor.
                // Skipped devices reset the selection fields; if every device matches, device ends
                // null and ACTION_NO_USB is sent instead of a permission request.
                if (Vid == 7531 || Pid == 1 || Pid == 2 || Pid == 3 || Vid == 1478 || Pid == 36940) {
                    connection = null;
                    device = null;
                    this.usbSerialDriver = null;
                    continue;
                }
                // The first device that is not excluded wins; device already holds it for
                // requestUserPermission and for the later openDevice call in usbReceiver.
                this.usbSerialDriver = usbSerialDriver;
                break;
            }

            if (device != null) {
                requestUserPermission();
            } else {
                Intent intent = new Intent(ACTION_NO_USB);
                sendBroadcast(intent);
            }
        } else {
            Log.d(TAG, "findSerialPortDevice() usbManager returned empty device list.");
            Timber.d("[UsbService] findSerialPortDevice() usbManager returned empty device list.");
            Intent intent = new Intent(ACTION_NO_USB);
            sendBroadcast(intent);
        }
    }

    private void setFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USB_PERMISSION);
        filter.addAction(ACTION_USB_DETACHED);
        filter.addAction(ACTION_USB_ATTACHED);
        // Listens for the permission answer and for the system's attach and detach broadcasts;
        // onDestroy removes this registration.
        registerReceiver(usbReceiver, filter);
    }

    private void requestUserPermission() {
        Timber.d("[UsbService] requestUserPermission() called");
        // The user's answer comes back through usbReceiver as an ACTION_USB_PERMISSION broadcast.
        // Mutable so the system can add EXTRA_PERMISSION_GRANTED, and explicit as a mutable one must be.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
        usbManager.requestPermission(device, mPendingIntent);
    }

    /*
     * Different notifications from OS will be received here (USB attached,
     * detached, permission responses...)
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent arg1) {
            if (arg1.getAction().equals(ACTION_USB_PERMISSION)) {
                boolean granted;

                    // Reads the grant flag the system adds to the mutable PendingIntent; if the
                    // extra is missing, getBoolean returns false.
                    granted = arg1.getExtras().getBoolean(UsbManager.EXTRA_PERMISSION_GRANTED);

                if (granted)  // User accepted our USB connection. Try to open the device as a serial port
                {
                    Intent arg = new Intent(ACTION_USB_PERMISSION_GRANTED);
                    context.sendBroadcast(arg);
                    // The connection is opened on the main thread for the device chosen during
                    // probing, while opening and configuring the port happen on ConnectionThread.
                    connection = usbManager.openDevice(device);
                    new ConnectionThread().start();
                } else // User not accepted our USB connection. Send an Intent to the Main Activity
                {
                    Intent arg = new Intent(ACTION_USB_PERMISSION_NOT_GRANTED);
                    context.sendBroadcast(arg);
                }
            } else if (arg1.getAction().equals(ACTION_USB_ATTACHED)) {
                // Probes again only while no port is open, so plugging in another device does not
                // replace an active connection.
                if (!serialPortConnected) {
                    findSerialPortDevice();
                }
            } else if (arg1.getAction().equals(ACTION_USB_DETACHED)) {
                // Usb device was disconnected. send an intent to the Main Activity
                Intent intent = new Intent(ACTION_USB_DISCONNECTED);
                context.sendBroadcast(intent);
                // Closing is tried only for a port ConnectionThread has opened; the flag and the
                // port field are cleared on any detach broadcast, whichever device it names.
                if (serialPortConnected) {

                    Timber.d("[UsbService] ACTION_USB_DETACHED");
                    try {
                        Timber.d("ACTION_USB_DISCONNECTED serialPort.close()");
                        serialPort.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Timber.d("[UsbService] BroadcastReceiver usbReceiver() " + e.getLocalizedMessage());
                    }
                }
                serialPortConnected = false;
                serialPort = null;
            }
        }
    };

    /*
     * A simple thread to open a serial port. Although it should be a fast operation. moving usb operations away from UI thread
     * is a good thing.
     */
    private class ConnectionThread extends Thread {
        @Override
        public void run() {
            if (usbSerialDriver != null) {
                // Always uses the first port the driver reports.
                serialPort = usbSerialDriver.getPorts().get(0);

                Timber.d("[UsbService] serialPort drivers" + usbSerialDriver.getPorts().size());
                if (serialPort != null) {
                    try {
                        serialPort.open(connection);
                        serialPort.setParameters(BAUD_RATE, UsbSerialPort.DATABITS_8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE);
                        // Set only after open and setParameters both succeed, so a true flag means
                        // the port is configured.
                        serialPortConnected = true;
                        Timber.d("[UsbService] ConnectionThread() ACTION_USB_READY");
                        Intent intent = new Intent(ACTION_USB_READY);
                        context.sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On failure the port is closed and cleared, so syncRead and syncWrite
                        // then report that no port is open, and ACTION_USB_DEVICE_NOT_WORKING is
                        // sent.
                        disconnect();
                        context.sendBroadcast(new Intent(ACTION_USB_DEVICE_NOT_WORKING));
                    }
                } else // The driver offers no port for the device
                {
                    Intent intent = new Intent(ACTION_USB_NOT_SUPPORTED);
                    context.sendBroadcast(intent);
                }
            } else // No usable driver was selected for any attached device
            {
                // Send an Intent to Main Activity
                Intent intent = new Intent(ACTION_USB_NOT_SUPPORTED);
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Local binder: a client casts the IBinder from onBind to this class and calls getService to
     * reach syncRead and syncWrite directly.
     */
    public class UsbBinder extends Binder {
        public UsbService getService() {
            return UsbService.this;
        }
    }

    private void disconnect() {
        Timber.d("[UsbService] disconnect() Invoked ");
        try {
            // Close errors are ignored because the port is dropped either way.
            serialPort.close();
        } catch (IOException ignored) {
        }
        serialPort = null;
    }

    /**
     * Decodes the bytes as UTF-8 and removes every CR and LF, so syncRead's length check counts
     * only payload characters; for example, the bytes of "B3025\r\n" become "B3025".
     */
    private String receive(byte[] data) {
        String dataString = "";
        Timber.d("[UsbService] receive() data :: " + Arrays.toString(data));
        try {
            dataString = new String(data, "UTF-8");
            dataString = dataString.replace("\n", "");
            dataString = dataString.replace("\r", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Timber.d("[UsbService] receive() Exception :: " + e.getLocalizedMessage());

        }
        return dataString;
    }
}
