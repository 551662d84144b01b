/*
 * Drives four LEDs through LEDInterface, with one instance per index kept in instanceArr. The
 * static openedDevice map tracks open indexes across all instances: the first open opens the
 * native interface and the last close closes it. isRun, isWaiting and waitLock, inherited from
 * AbstractDevice, coordinate blinking. startBlink runs a BlinkThread that stops when cancelBlink
 * clears isWaiting. blink loops in the caller's thread. close waits on waitLock until any blink
 * ends, then switches the LED off.
 */
package com.meltatia.sdk.led.impl;

import com.meltatia.DeviceException;
import com.meltatia.jniinterface.LEDInterface;
import com.meltatia.led.LEDDevice;
import com.meltatia.sdk.impl.AbstractDevice;
import com.meltatia.sdk.util.Debug;

import java.util.HashMap;
import java.util.Map;

public class LEDDeviceImpl extends AbstractDevice implements LEDDevice
{

	/**
	 * Instances are built when the class loads; getInstance indexes this array, so an ID outside 0
	 * to 3 throws ArrayIndexOutOfBoundsException.
	 */
	private static LEDDevice instance0 = new LEDDeviceImpl(0);

	private static LEDDevice instance1 = new LEDDeviceImpl(1);

	private static LEDDevice instance2 = new LEDDeviceImpl(2);

	private static LEDDevice instance3 = new LEDDeviceImpl(3);
	
	private static LEDDevice[] instanceArr = new LEDDevice[] {instance0, instance1, instance2, instance3};
	

	public static final int LED_INDEX_0 = 0;

	public static final int LED_INDEX_1 = 1;

	public static final int LED_INDEX_2 = 2;

	public static final int LED_INDEX_3 = 3;

	
	//已经打开的设备
	public static Map<Integer, Integer> openedDevice = new HashMap<Integer, Integer>();
	
	protected LEDDeviceImpl(int id)
	{
		currentID = id;
	}

	public static LEDDevice getInstance()
	{
		return getInstance(LED_INDEX_0);
	}

	public static LEDDevice getInstance(int deviceID)
	{
		return instanceArr[deviceID];
	}

	public void open() throws DeviceException
	{
		// open(int) overwrites currentID, so opening another index through this instance makes it
		// drive that LED.
		open(currentID);
	}

	public synchronized void close() throws DeviceException
	{
		Debug.debug("<<<<<led close");
		checkNotOpened();

		// Clearing isWaiting through cancelBlink makes a running BlinkThread stop at its next
		// checkNotWaiting.
		if (isWaiting)
		{
			cancelBlink();
		}

		// Waits for the running blink to signal on waitLock before turning the LED off, so the blink
		// thread cannot switch it back on after close.
		if (isRun)
		{
			synchronized (waitLock)
			{
				try
				{
					while (isRun)
					{
						waitLock.wait();
					}
				}
				catch (InterruptedException e)
				{
					throw new DeviceException("opertation(wait) is interrupted!");
				}
			}
		}

		// Runs while isOpened is still true, because getStatus and turnOff pass through the same
		// open checks.
		turnOffIfOn();
		
		isOpened = false;
		isRun = false;
		isWaiting = false;

		openedDevice.remove(currentID);
		if(openedDevice.size() <= 0)
		{
	        int res = LEDInterface.close();
			if (res < 0)
			{
				throwsExceptionByErrorResult(res);
			}
		}
		Debug.debug("led close>>>>>");
	}

	public void cancelRequest() throws DeviceException
	{
		cancelBlink();
	}

	public void open(int id) throws DeviceException
	{
		Debug.debug("<<<<<led open :" +id);
		if (id != LED_INDEX_0 && id != LED_INDEX_1 && id != LED_INDEX_2 && id != LED_INDEX_3)
		{
			throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		}
		checkOpened();
		// The native interface is opened only for the first index; a failed open throws before the
		// index is recorded.
		if (openedDevice.size()== 0)
		{
			int result = LEDInterface.open();
			
			if (result < 0)
			{
				throwsExceptionByErrorResult(result);
			} 
		}
		
		// An index already open, through this instance or another, is refused.
		if(null != openedDevice.get(id))
		{
			throw new DeviceException(DeviceException.BAD_CONTROL_MODE);
		}
		
		isOpened = true;
		currentID = id;
		openedDevice.put(id, id);
		Debug.debug("led open>>>>>");
	}

	public int getLogicalID() throws DeviceException
	{
		Debug.debug("<<<<<led getLogicalID");
		checkNotOpened();
		checkPending();
		Debug.debug("led getLogicalID>>>>>");
		return currentID;
	}

	public synchronized void startBlink(byte color, long interval, long interval2, int count)
			throws DeviceException
	{
		Debug.debug("<<<<<led startBlink");
		checkNotOpened();
		checkPending();
		checkColor(color);
		checkLongLessFrom0(interval);
		checkLongLessFrom0(interval2);
		checkLongLessFrom0(count);

		// Both flags are set before the thread starts, so close and cancelBlink see the blink as
		// soon as this returns.
		isRun = true;
		isWaiting = true;

		new BlinkThread(color, interval, interval2, count).start();
		Debug.debug("led startBlink>>>>>");
	}

	public synchronized void startBlink(long interval, long interval2, int count)
			throws DeviceException
	{
		// Color 16 is the default; the color is only validated, and the loops switch the LED by
		// index alone.
		startBlink((byte) 16, interval, interval2, count);
	}

	public void startBlink(long interval, long interval2) throws DeviceException
	{
		// A count of Integer.MAX_VALUE keeps the blink running until cancelBlink or close stops
		// it.
		startBlink((byte) 16, interval, interval2, Integer.MAX_VALUE);
	}

	public void cancelBlink() throws DeviceException
	{
		Debug.debug("<<<<<led cancelBlink");
		checkNotOpened();
		checkNotRun();
		checkNotWaiting();
		// Only clears the flag; the thread notices it at its next check, so at most one sleep
		// later.
		isWaiting = false;
		Debug.debug("led cancelBlink>>>>>");
	}

	public void blink(long interval, long interval2, int count) throws DeviceException
	{
		blink((byte) 16, interval, interval2, count);
	}

	public void blink(byte color, long interval, long interval2, int count) throws DeviceException
	{
		Debug.debug("<<<<<led blink");
		// Only the checks and the flag set are locked; the blocking loop runs outside so close can
		// wait on waitLock.
		synchronized (this)
		{
			checkNotOpened();
			checkPending();
			checkColor(color);
			checkLongLessFrom0(interval);
			checkLongLessFrom0(interval2);
			checkLongLessFrom0(count);

			isRun = true;
		}
		try
		{
			blinkForSynBody(color, interval, interval2, count);
		}
		finally
		{
			synchronized (waitLock)
			{
				// close waits in while (isRun) and holds waitLock again before rechecking, so it
				// sees isRun false once this block ends.
				waitLock.notifyAll();
				isRun = false;
			}
		}
		Debug.debug("led blink>>>>>");
	}

	public int getStatus() throws DeviceException
	{
		Debug.debug("<<<<<led getStatus");
		checkNotOpened();
		checkPending();
		// A native result of 0 maps to 0 (off), a positive result to 1 (on), and a negative result
		// throws.
		int result = 1;
		int resIn = LEDInterface.getStatus(currentID);
		if (resIn < 0)
		{
			throwsExceptionByErrorResult(resIn);
		}
		else
		{
			if (resIn == 0)
			{
				result = 0;
			}
			else
			{
				result = 1;
			}
		}
		Debug.debug("led getStatus>>>>>");
		return result;
	}

	public void turnOn() throws DeviceException
	{
		Debug.debug("<<<<<led turnOn");
		checkNotOpened();
		checkPending();
		turnOnWithoutCheck();
		Debug.debug("led turnOn>>>>>");
	}

	public void turnOff() throws DeviceException
	{
		Debug.debug("<<<<<led turnOff");
		checkNotOpened();
		checkPending();
		turnOffWithoutCheck();
		Debug.debug("led turnOff>>>>>");
	}

	private void blinkForAsynBody(byte color, long interval, long interval2, int count)
	{
		Debug.debug("<<<<<led blinkForAsynBody");
		// Each round turns the LED on for interval and off for interval2; a count of 3 gives three
		// cycles and sleeps 3 × (interval + interval2).
		int i = 0;
		while (true)
		{
			try
			{
				if (i < count)
				{
					checkNotWaiting();

					turnOnWithoutCheck();
					sleep(interval);

					checkNotWaiting();

					turnOffWithoutCheck();
					sleep(interval2);

					i++;
					continue;
				}
				else
				{
					break;
				}
			}
			catch (Exception ex)
			{
				// Any exception ends the loop, including one from checkNotWaiting after a cancel;
				// nothing reaches the caller.
				ex.printStackTrace();
				break;
			}
		}
		Debug.debug("led blinkForAsynBody>>>>>");
	}

	private void blinkForSynBody(byte color, long interval, long interval2, int count) throws DeviceException
	{
		Debug.debug("<<<<<led blinkForSynBody");
		int i = 0;
		while (true)
		{
			try
			{
				if (i < count)
				{

					turnOnWithoutCheck();
					sleep(interval);

					turnOffWithoutCheck();
					sleep(interval2);

					i++;
					continue;
				}
				else
				{
					break;
				}

			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				// Rethrown to blink, whose finally still clears isRun and wakes close.
				throw ex;
			}
		}
		Debug.debug("led blinkForSynBody>>>>>");
	}

	private class BlinkThread extends Thread
	{
		private int count;

		private long interval;

		private long interval2;

		private byte color;

		public BlinkThread(byte color, long interval, long interval2, int count)
		{
			this.color = color;
			this.count = count;
			this.interval = interval;
			this.interval2 = interval2;
		}

		@Override
		public void run()
		{
			blinkForAsynBody(color, interval, interval2, count);
			// Clears both flags under waitLock and wakes a close that may be waiting for the blink
			// to end.
			synchronized (waitLock)
			{
				waitLock.notifyAll();
				isWaiting = false;
				isRun = false;
			}
		}
	}

	private void turnOffIfOn() throws DeviceException
	{
		if (getStatus() == 1)
		{
			turnOff();
		}
	}

	private void turnOnWithoutCheck() throws DeviceException
	{
        int res = LEDInterface.turnOn(currentID);
		if (res < 0)
		{
			throwsExceptionByErrorResult(res);
		}
	}

	private void turnOffWithoutCheck() throws DeviceException
	{
        int res = LEDInterface.turnOff(currentID);
		if (res < 0)
		{
			throwsExceptionByErrorResult(res);
		}
	}

	private void checkColor(byte color) throws DeviceException
	{
		// Accepts codes 1, 2, 4, 8 and 16: the four codes in LEDDeviceSpecImpl plus the default
		// 16.
		if (color != 8 && color != 4
				&& color != 1 && color != 16
				&& color != 2)
		{
			throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
		}
	}

}
