/*
 * Maps device names to implementation classes and creates them by reflection. Two static maps,
 * filled once in the static block, pair each device name with a device class name and a spec class
 * name. getDevice looks up the name and calls that class's static getInstance, with or without an
 * int index. getDeviceSpec instead builds the spec class with its no-argument constructor. Any
 * failure, from an unknown name to a reflection error, is printed and gives null.
 */
package com.meltatia.sdk.impl;

import android.content.Context;
import android.util.Log;

import com.meltatia.Device;
import com.meltatia.DeviceSpec;
import com.meltatia.POSTerminal;
import com.meltatia.TerminalSpec;
import com.meltatia.sdk.util.Debug;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class POSTerminalImpl extends POSTerminal
{
	/**
	 * The tag comes from the parent class POSTerminal, so log lines from this class carry that
	 * name.
	 */
	private static final String TAG = POSTerminal.class.getSimpleName();
	
	

	/**
	 * 默认的Devices的存储空间，目前的设备最多有12个
	 */
	private static final int DEVICES_MAP_DEFALUT_SIZE = 12;

	/**
	 * 系统支持的设备列表。键值为（设备的宏简称，设备的类全名），用于存储系统支持的所有设备。
	 */
	private static final Map<String, String> devicesMap = new HashMap<String, String>(
			DEVICES_MAP_DEFALUT_SIZE);

	/**
	 * 系统支持的设备规范列表。键值为（设备的宏简称，设备的规范类全名），用于存储系统支持的所有设备规范。
	 */
	private static final Map<String, String> deviceSpecsMap = new HashMap<String, String>(
			DEVICES_MAP_DEFALUT_SIZE);

	/**
	 * Runs once when the class loads. The keys must match the names used in listDevices, since
	 * callers get names from there and pass them back to getDevice and getDeviceSpec.
	 */
	static
	{
		devicesMap.put("meltatia.device.cashdrawer",
				"com.meltatia.sdk.cashdrawer.impl.CashDrawerDeviceImpl");
		devicesMap.put("meltatia.device.hsm",
				"com.meltatia.sdk.hsm.impl.HSMDeviceImpl");
		devicesMap.put("meltatia.device.idcardreader",
				"com.meltatia.sdk.idcardreader.impl.IDCardReaderDeviceImpl");
		devicesMap.put("meltatia.device.led",
				"com.meltatia.sdk.led.impl.LEDDeviceImpl");
		devicesMap.put("meltatia.device.msr",
				"com.meltatia.sdk.msr.impl.MSRDeviceImpl");
		devicesMap.put("meltatia.device.pinpad",
				"com.meltatia.sdk.pinpad.impl.PINPadDeviceImpl");
		devicesMap.put("meltatia.device.printer",
				"com.meltatia.sdk.printer.impl.PrinterDeviceImpl");
		devicesMap.put("meltatia.device.rfcardreader",
				"com.meltatia.sdk.rfcardreader.impl.RFCardReaderDeviceImpl");
		devicesMap.put("meltatia.device.secondarydisplay",
				"com.meltatia.sdk.secondarydisplay.impl.SecondaryDisplayDeviceImpl");
		devicesMap
				.put("meltatia.device.serialport",
						"com.meltatia.sdk.serialport.impl.SerialPortDeviceImpl");
		devicesMap
				.put("meltatia.device.smartcardreader",
						"com.meltatia.sdk.smartcardreader.impl.SmartCardReaderDeviceImpl");

		devicesMap.put("meltatia.device.fingerprint",
						"com.meltatia.sdk.fingerprint.impl.FingerprintDeviceImpl");
		
		devicesMap.put("meltatia.device.signature",
				"com.meltatia.sdk.signature.impl.SignatureDeviceImpl");

		

		deviceSpecsMap
				.put("meltatia.device.cashdrawer",
						"com.meltatia.sdk.cashdrawer.impl.CashDrawerDeviceSpecImpl");
		deviceSpecsMap.put("meltatia.device.hsm",
				"com.meltatia.sdk.hsm.impl.HSMDeviceSpecImpl");
		deviceSpecsMap.put("meltatia.device.led",
				"com.meltatia.sdk.led.impl.LEDDeviceSpecImpl");
		deviceSpecsMap.put("meltatia.device.msr",
				"com.meltatia.sdk.msr.impl.MSRDeviceSpecImpl");
		deviceSpecsMap.put("meltatia.device.pinpad",
				"com.meltatia.sdk.pinpad.impl.PINPadDeviceSpecImpl");
		deviceSpecsMap.put("meltatia.device.printer",
				"com.meltatia.sdk.printer.impl.PrinterDeviceSpecImpl");
		deviceSpecsMap
				.put("meltatia.device.rfcardreader",
						"com.meltatia.sdk.rfcardreader.impl.RFCardReaderDeviceSpecImpl");
		deviceSpecsMap
				.put("meltatia.device.secondarydisplay",
						"com.meltatia.sdk.secondarydisplay.impl.SecondaryDisplayDeviceSpecImpl");
		deviceSpecsMap.put("meltatia.device.serialport",
				"com.meltatia.sdk.serialport.impl.SerialPortDeviceSpecImpl");
		deviceSpecsMap.put("meltatia.device.smartcardreader",
				"com.meltatia.sdk.smartcardreader.impl.SmartCardReaderDeviceSpecImpl");
		
		
		
		deviceSpecsMap.put("meltatia.device.fingerprint",
						"com.meltatia.sdk.fingerprint.impl.SmartCardReaderDeviceSpecImpl");
		
	}

	/**
	 * Retrieve the TerminalSpec for POS TERMINAL device.
	 * 
	 * @return the TerminalSpec for POS TERMINAL device.
	 */
	@Override
	public TerminalSpec getTerminalSpec()
	{
		Debug.debug("<<<<< POSTerminalImpl getTerminalSpec");
		// ret is still null at the check, so every call builds a new TerminalSpecImpl from the
		// current Android context.
		TerminalSpec ret = null;
		if (ret == null)
		{
			ret = new TerminalSpecImpl(getAndroidContext());
		}
		Debug.debug(" POSTerminalImpl getTerminalSpec>>>>>");
		return ret;
	}

	@Override
	public String[] listDevices()
	{
		Debug.debug("<<<<< POSTerminalImpl listDevices");
		// A new array is built on each call, so a caller may change it freely. It is kept apart
		// from devicesMap, so a new device has to be added both here and in the static block to be
		// both listed and resolvable.
		String [] arryDevice = new String[]{
				"meltatia.device.cashdrawer",
				"meltatia.device.hsm",
				"meltatia.device.idcardreader",
				"meltatia.device.led",
				"meltatia.device.msr",
				"meltatia.device.pinpad",
				"meltatia.device.printer",
				"meltatia.device.rfcardreader",
				"meltatia.device.secondarydisplay",
				"meltatia.device.serialport",
				"meltatia.device.smartcardreader",
				"meltatia.device.fingerprint"};
		
		Debug.debug(" POSTerminalImpl listDevices>>>>>");
		return arryDevice;
	}

	@Override
	public boolean isDeviceExist(String deviceName)
	{
		Debug.debug("<<<<< POSTerminalImpl isDeviceExist");
		String [] arryDevice = listDevices();
		for (String mDeviceName : arryDevice) {
			// deviceName is the receiver of equals, so a null name throws NullPointerException
			// rather than returning false.
			if (deviceName.equals(mDeviceName)) {
				Debug.debug(" POSTerminalImpl isDeviceExist>>>>>");
				return true;
			}
		}
		Debug.debug(" POSTerminalImpl isDeviceExist>>>>>");
		return false;
	}

	@Override
	public Device getDevice(String deviceName)
	{
		Debug.debug("<<<<< POSTerminalImpl getDevice" +deviceName);
		Device ret = null;
		Log.d(TAG, "getDevice:" + deviceName);
		// HashMap gives null for an unknown name, and also for a null one, so the method skips
		// reflection and returns null.
		String classNameDevice = devicesMap.get(deviceName);
		if (classNameDevice != null)
		{
			try
			{
				// The class must have a public static no-argument getInstance. invoke gets null as
				// its target because the method is static. A missing class or method, or a result
				// that is not a Device, throws, and the catch below turns that into a null return.
				Class c = Class.forName(classNameDevice);
				Method mGetInstance = c.getMethod("getInstance");
				ret = (Device) mGetInstance.invoke(null);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		Debug.debug(" POSTerminalImpl getDevice>>>>>");
		return ret;
	}

	@Override
	public Device getDevice(String deviceName, int index)
	{
		Debug.debug("<<<<< POSTerminalImpl getDevice = "+deviceName+",  logicalID = "+index);
		Device ret = null;
		String classNameDevice = devicesMap.get(deviceName);
		if (classNameDevice != null)
		{
			try
			{
				Class c = Class.forName(classNameDevice);
				// The parameter type int.class matches getInstance(int), not getInstance(Integer).
				// index is boxed into the Object array and unboxed again by invoke.
				Method mGetInstance = c.getMethod("getInstance",
						new Class[] { int.class });
				ret = (Device) mGetInstance.invoke(null, new Object[]
				{ index });
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		Debug.debug("POSTerminalImpl getDevice >>>>>");
		return ret;
	}

	@Override
	public DeviceSpec getDeviceSpec(String deviceName)
	{
		Debug.debug("<<<<<POSTerminalImpl getDeviceSpec");
		DeviceSpec ret = null;
		// Names with no spec entry, such as "meltatia.device.idcardreader" and
		// "meltatia.device.signature", get null here.
		String classNameDeviceSpec = deviceSpecsMap.get(deviceName);
		if (classNameDeviceSpec != null)
		{
			try
			{
				Class c = Class.forName(classNameDeviceSpec);
				// newInstance needs an accessible no-argument constructor. Otherwise the exception
				// is caught and null is returned.
				ret = (DeviceSpec) c.newInstance();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		Debug.debug(" POSTerminalImpl getDeviceSpec>>>>>");
		return ret;
	}

	/**
	 * Returns the androidContext field inherited from POSTerminal. getTerminalSpec passes this
	 * value into each TerminalSpecImpl it creates.
	 */
	public static Context getAndroidContext()
	{
		return androidContext;
	}
}
