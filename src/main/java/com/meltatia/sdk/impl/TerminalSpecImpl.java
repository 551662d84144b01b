/*
 * Reports terminal identity values: fixed strings for manufacturer, API level and hardware
 * version, Android build values for OS version and serial, a normalized model property, and two
 * identifiers that need the hardware security module. getUniqueCode and getFLashID open that
 * module only when it is not already open, and close it in finally only if they opened it, so a
 * session the caller holds stays open. The unique code is null unless key slot (0, 0) exists;
 * after that it is a fixed prefix plus a serial number.
 */
package com.meltatia.sdk.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.meltatia.TerminalSpec;
import com.meltatia.jniinterface.HSMInterface;
import com.meltatia.sdk.common.SystemProperties;
import com.meltatia.sdk.util.ByteConvertStringUtil;
import com.meltatia.sdk.util.Debug;
import com.meltatia.sdk.util.SystemUtil;

public class TerminalSpecImpl implements TerminalSpec
{

	private Context mContext;
	private final static String TAG = TerminalSpec.class.getSimpleName();
	
	public TerminalSpecImpl(Context context)
	{
		mContext = context;
	}

	public String getManufacturer()
	{
		return "wizarPOS";
	}

	public String getModel()
	{
		Debug.debug("<<<<< TerminalSpecImpl getModel");
		String str = SystemProperties.getSystemPropertie("ro.product.model");
		// Normalization example: " q2 pro " becomes "Q2_PRO" after trim, space replacement and
		// upper-casing.
		str = str.trim(); 
		str = str.replace(" ", "_"); 
		str = str.toUpperCase(); 
		Debug.debug(" TerminalSpecImpl getModel >>>>>");
		return str;
	}

	public String getOSVersion()
	{
		return android.os.Build.VERSION.RELEASE;
	}

	public String getAPILevel()
	{
		return "1.0";
	}

	public String getSerialNumber()
	{
		Debug.debug("<<<<< TerminalSpecImpl getSerialNumber");
		if(SystemUtil.isLogoAisino())
		{
			return SystemUtil.getCustomSN();
		}
		else {
			Debug.debug("TerminalSpecImpl getSerialNumber >>>>>");
			return android.os.Build.SERIAL;
		}
		
	}

	public String getUniqueCode()
	{
		String ret = null;
		boolean wasOpened = false;
		Debug.debug("<<<<<TerminalSpecImpl getUniqueCode");
		// Remembers whether the module was already open, so the finally block closes only a
		// session opened here.
		if (HSMInterface.isOpened()) {
			wasOpened = true;
		}
		
		try{
			if (!wasOpened) {
				HSMInterface.open();
			}
			// The finally block still runs on this early return, so the module is closed before
			// null reaches the caller.
			if(!HSMInterface.isKeyExist(0, 0)){
				return null;
			}
		}catch(NoSuchMethodException e)
		{
			e.printStackTrace();
			return null;
		}
		finally{
			if(!wasOpened)
			{
				HSMInterface.close();
			}
		}
		// The module is already closed here; the rest of the ID comes from system values or the
		// provider.
		if(SystemUtil.isLogoAisino())
		{
			ret = "00001404" + SystemUtil.getCustomSN();
		}
		else
		{
			// 通过provider获取serial no?
			if(mContext != null)
			{
				String sn = null;
				Cursor c = null;
				try {
					Uri uri = Uri
							.parse("content://com.com.meltatia.terminal.provider/query");
					ContentResolver contentResolver = mContext.getContentResolver();
					String where = "packageName=?";
					// Asks only for the "sn" column, in rows whose packageName equals this app's
					// package; only the first row is read.
					c = contentResolver.query(uri, new String[] { "sn" }, where,
							new String[] { mContext.getPackageName() }, null);
					if (c != null && c.moveToNext()) {
						sn = c.getString(0);
						Log.d(TAG, String.format("find SN : %s", sn));
					}
				} catch (Exception e) {
					Log.e(TAG, "find sn failed:" + e.getMessage());
				} finally {
					if (c != null) {
						c.close();
					}
				}
				
				// When mContext is null this line is skipped and the method returns null.
				ret = "00001604" + (sn != null? sn : android.os.Build.SERIAL);
			}
		}
		Debug.debug(" TerminalSpecImpl getUniqueCode>>>>>");
		return ret;
	}

	public String getHardwareVersion()
	{
		return "1.0";
	}

	public String getModuleVersion()
	{
		return null;
	}
	
	public String getFLashID()
	{
		Debug.debug("<<<<<TerminalSpecImpl getFLashID");
		String res = null;
        // getFlashID returns how many bytes it wrote; a result of 16 copies bytes 0 to 15 into
        // data_temp before hex conversion.
        byte[] data = new byte[32];
        int ret = 0;
        boolean state_open_local = false;
        
        try {
            if (!HSMInterface.isOpened()) {
                ret = HSMInterface.open();
                // Set as soon as open returns, even with a negative result, so finally calls close
                // whenever this method tried to open.
                state_open_local = true;
            }

            // ret stays 0 when the HSM was already open, so the flash ID is read then too.
            if (ret >= 0){
                ret = HSMInterface.getFlashID(data);
                
                // HSM 打开成功,才返回实际读取的数据，否则返回null;
                if (ret > 0) {
                	byte[] data_temp = new byte[ret];
                	System.arraycopy(data, 0, data_temp, 0, ret);
                	res = ByteConvertStringUtil.bytesToHexString(data_temp, true);
                	Log.d(TAG, "flashID = " + res);
                }
            } else{
                Log.e(TAG, "Open Hardware Security Moudle failed!");
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Log.e(TAG, "getFlashID method that does not exist in system!");
        } finally{
        	if(state_open_local)
        	{
        		HSMInterface.close();
        	}
        }
        Debug.debug(" TerminalSpecImpl getFLashID>>>>>");
		return res;
	}

}
