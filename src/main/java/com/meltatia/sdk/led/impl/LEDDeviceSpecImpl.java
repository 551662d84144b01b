/*
 * A fixed capability table for the four LEDs at LEDDeviceImpl indexes 0 to 3: a count of four,
 * quick and slow blink supported only at those indexes, and one color code per index.
 */
package com.meltatia.sdk.led.impl;

import com.meltatia.led.LEDDeviceSpec;

public class LEDDeviceSpecImpl implements LEDDeviceSpec
{

	/**
	 * Matches the four instances that LEDDeviceImpl creates.
	 */
	private static final int LED_COUNTS = 4;

	private static final byte[] COLOR_RED =
	{ 1 };

	private static final byte[] COLOR_GREEN =
	{ 4 };

	private static final byte[] COLOR_BLUE =
	{ 8 };

	private static final byte[] COLOR_YELLOW =
	{ 2 };

	public int getCounts()
	{
		return LED_COUNTS;
	}


	public boolean canQuickBlink(int id)
	{
		if (id == LEDDeviceImpl.LED_INDEX_0 || id == LEDDeviceImpl.LED_INDEX_1
				|| id == LEDDeviceImpl.LED_INDEX_2 || id == LEDDeviceImpl.LED_INDEX_3)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean canSlowBlink(int id)
	{
		if (id == LEDDeviceImpl.LED_INDEX_0 || id == LEDDeviceImpl.LED_INDEX_1
				|| id == LEDDeviceImpl.LED_INDEX_2 || id == LEDDeviceImpl.LED_INDEX_3)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public byte[] getColors(int id)
	{
		byte[] res = null;
		// Index 0 maps to code 8, 1 to 2, 2 to 4 and 3 to 1; any other id returns null.
		switch (id)
		{
		case LEDDeviceImpl.LED_INDEX_0:
			res = COLOR_BLUE;
			break;
		case LEDDeviceImpl.LED_INDEX_1:
			res = COLOR_YELLOW;
			break;
		case LEDDeviceImpl.LED_INDEX_2:
			res = COLOR_GREEN;
			break;
		case LEDDeviceImpl.LED_INDEX_3:
			res = COLOR_RED;
			break;
		}
		return res;
	}
}
