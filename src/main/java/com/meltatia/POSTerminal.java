package com.meltatia;

import android.content.Context;
import android.util.Log;

/**
 * A higher-level interface to a specific POS Terminal.
 * 
 *         The implementation is loaded by name from
 *         com.meltatia.sdk.impl.POSTerminalImpl.
 * 
 */
public abstract class POSTerminal {

	protected static Context androidContext = null;

	public static final String POS_TERMINAL_CLASS = "com.meltatia.terminal.class";
	public static final String POS_TERMINAL_INTERNAL_CLASS = "com.meltatia.terminal.internal.class";

	public static final String DEVICE_NAME_PRINTER = "meltatia.device.printer";

	public static final String DEVICE_NAME_MSR = "meltatia.device.msr";

	public static final String DEVICE_NAME_PINPAD = "meltatia.device.pinpad";

	public static final String DEVICE_NAME_IDCARD_READER = "meltatia.device.idcardreader";

	public static final String DEVICE_NAME_SMARTCARD_READER = "meltatia.device.smartcardreader";

	public static final String DEVICE_NAME_RF_CARD_READER = "meltatia.device.rfcardreader";

	public static final String DEVICE_NAME_EMV = "meltatia.device.emv";

	public static final String DEVICE_NAME_FINGERPRINT = "meltatia.device.fingerprint";

	public static final String DEVICE_NAME_LED = "meltatia.device.led";

	public static final String DEVICE_NAME_CASH_DRAWER = "meltatia.device.cashdrawer";

	public static final String DEVICE_NAME_SERIALPORT = "meltatia.device.serialport";

	public static final String DEVICE_NAME_SECONDARY_DISPLAY = "meltatia.device.secondarydisplay";
	public static final String DEVICE_NAME_HSM = "meltatia.device.hsm";

	public static final String DEVICE_NAME_SIGNATURE = "meltatia.device.signature";

	/**
	 * Returns the POSTerminal support terminal information, supported devices
	 * 
	 * @return TerminalSpec
	 */
	public abstract TerminalSpec getTerminalSpec();

	/**
	 * Check for the existence of device
	 * @param deviceName
	 * @return true if exist, false if not
	 */
	public abstract boolean isDeviceExist(String deviceName);
	
	/***
	 * Get the list of equipment on this terminal 
	 * @return String 
	 */
	public abstract String[] listDevices();
	
	/**
	 * returns an interface to the POS terminal specified device. 
	 * The device name is one of the DEVICE_NAME_* constants, 
	 * for example: meltatia.device.printer 
	 * 
	 * Uses the default device instance.
	 * 
	 * @return Device
	 * @param device
	 */
	public abstract Device getDevice(String device);
	
	/**
	 *  Returns an interface to the POS terminal specified device. See the description on getDevice (String device) 
	 * @return Device 
	 * @param device
	 * @param instance - the device instance
	 */
	public abstract Device getDevice(String device, int instance);
	
	/**
	 * Returns information about the specified device
	 * @param device
	 * @return DeviceSpec 
	 */
	public abstract DeviceSpec getDeviceSpec(String device);

	private static final String DEFAULT_IMPL_CLASSNAME = "com.meltatia.sdk.impl.POSTerminalImpl";

	/**
	 *  
	 * Create a instance of the POSTerminal, must pass the Context of android
	 * @param context the android Context
	 * 
	 * @return POSTerminal
	 */
	public static synchronized POSTerminal getInstance(Context context) {
		// Stored before the instance exists so the implementation can read it from its
		// constructor.
		androidContext = context;
		// Only the first successful load is kept; later calls with a different Context still
		// overwrite androidContext but reuse the same instance.
		if(self == null){
			try {
				Class<?> bindClazz;
				// Loaded reflectively so this class compiles without the implementation on the
				// classpath.
				bindClazz = Class.forName(DEFAULT_IMPL_CLASSNAME);
				Log.i("Get POSTerminal", "get "+ DEFAULT_IMPL_CLASSNAME+" success!");
				Object obj = bindClazz.newInstance();
				// A loaded class that is not a POSTerminal is ignored, leaving self null.
				if (obj instanceof POSTerminal) {
					self = (POSTerminal) obj;
				} 
			} catch (ClassNotFoundException e) {
				// Load failures are only printed, so callers must handle a null return; a later
				// call will retry the load.
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// Returns null whenever loading or instantiation failed.
		return self;
	}
	private static POSTerminal self = null;
}
