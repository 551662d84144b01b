/*
 * Drives a cash drawer through one shared instance, and picks its path by the device model read on
 * the first getInstance call. On model D3, kickOut goes to a remote adapter service, and that
 * service's proxy arrives later through AdapterConnection after bindAdapterAidl binds it. On every
 * other model, open, close and kickOut call the native CashDrawerInterface, and a negative result
 * is turned into a DeviceException. Callers must open before kickOut or close, because both start
 * with checkNotOpened. cancelRequest and queryStatus always throw NO_IMPLEMENT.
 */
package com.meltatia.sdk.cashdrawer.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.meltatia.DeviceException;
import com.meltatia.apiadapter.aidl.IApiAdapterService;
import com.meltatia.cashdrawer.CashDrawerDevice;
import com.meltatia.jniinterface.CashDrawerInterface;
import com.meltatia.sdk.common.Common;
import com.meltatia.sdk.impl.AbstractDevice;
import com.meltatia.sdk.impl.POSTerminalImpl;
import com.meltatia.sdk.util.Debug;

public class CashDrawerDeviceImpl extends AbstractDevice implements CashDrawerDevice {
	protected CashDrawerDeviceImpl() {

	}
	/**
	 * Created once and shared. model is filled on the same first call, so every later method sees
	 * the model found then.
	 */
	private static CashDrawerDevice instance = null;
    private static String model = "";
    public static CashDrawerDevice getInstance() {
		if (instance == null) {
			instance = new CashDrawerDeviceImpl();
            model = Common.getModel();
		}
		return instance;
	}


    /**
     * Delegates with logical ID 0.
     */
    public void open() throws DeviceException {
		open(0);
	}

    public synchronized void close() throws DeviceException {
		Debug.debug("<<<<<cashdrawer close");
		checkNotOpened();

        // The flag is cleared before the D3 unbind or the native close, so the device counts as
        // closed even when the native close returns a negative code and throws.
        isOpened = false;
        if(model.equalsIgnoreCase("D3")){
            Context context = POSTerminalImpl.getAndroidContext();
            context.unbindService(apiAdapterConn);
        }else {
            int result = CashDrawerInterface.close();
            if (result < 0) {
                throwsExceptionByErrorResult(result);
            }
        }
		Debug.debug("cashdrawer close>>>>>");
	}

    public void cancelRequest() throws DeviceException {
		throw new DeviceException(DeviceException.NO_IMPLEMENT);
	}

	public void checkNotOpened() throws DeviceException {
		super.checkNotOpened();
		// Only the D3 model talks to the cash drawer through the adapter service
		if (model.equalsIgnoreCase("D3") && apiAdapterService == null) {
			// Gives the asynchronous bind one more chance: it calls waitUntilNotifyOrTimeout with
			// 3000 and checks the proxy again before throwing.
			waitUntilNotifyOrTimeout(3 * 1000);
			if (apiAdapterService == null) {
				throw new DeviceException(DeviceException.NO_IMPLEMENT, "bind FpService failed,FpService =" + apiAdapterService);
			}
		}
	}

    public synchronized void open(int logicalID) throws DeviceException {
		Debug.debug("<<<<<cashdrawer open");
		checkDefaultID(logicalID);
		checkOpened();

        // For D3 the flag is set before binding because bindAdapterAidl checks isOpened. currentID
        // is not updated on this path.
        if(model.equalsIgnoreCase("D3")){
            isOpened = true;
            bindAdapterAidl();
        }else {

            int result = CashDrawerInterface.open();
            if (result < 0) {
                throwsExceptionByErrorResult(result);
            } else {
                isOpened = true;
                this.currentID = logicalID;
            }
        }
		Debug.debug("cashdrawer open>>>>>");
	}
    public void kickOut() throws DeviceException {
		Debug.debug("<<<<<cashdrawer kickout");
		checkNotOpened();

		// Starts at -1, so a RemoteException from the service, which is only printed, still ends
		// in the exception below.
		int result = -1;
        if(model.equalsIgnoreCase("D3")){
            try {
                result = apiAdapterService.kickOut();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if (result < 0) {
                throwsExceptionByErrorResult(result);
            }
        }else{
            result = CashDrawerInterface.kickOut();
            if (result < 0) {
            	// On the native path a failed kick also marks the drawer closed, so it must be
            	// opened again. The D3 path leaves it open.
            	isOpened = false;
                throwsExceptionByErrorResult(result);
            }
        }
		Debug.debug("cashdrawer kickout>>>>>");
	}

    public int queryStatus() throws DeviceException {
		throw new DeviceException(DeviceException.NO_IMPLEMENT);
	}

	/**
	 * Receives the binder after bindService and stores its proxy in apiAdapterService. A
	 * disconnect leaves the old proxy in place.
	 */
	private class AdapterConnection implements ServiceConnection {
		public void onServiceDisconnected(ComponentName name) {
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			try {
				Debug.debug("<<<<<api adapter AdapterConnection onServiceConnected + service=" + service.getInterfaceDescriptor());
				apiAdapterService = IApiAdapterService.Stub.asInterface(service);
				Debug.debug("api adapter onServiceConnected IApiAdapterService = " + apiAdapterService + ">>>>>");
			} catch (RemoteException e1) {
				e1.printStackTrace();
			}
		}
	}
    private final String PACKAGE_NAME = "com.wizarpos.apiadapter";
    private final String SERVICE_NAME = "com.wizarpos.apiadapter.service.MainService";
    private IApiAdapterService apiAdapterService;
    private AdapterConnection apiAdapterConn;
    private void bindAdapterAidl() throws DeviceException {
        Debug.debug("<<<<<api adapter bindPrinterAidl");
        Context context = POSTerminalImpl.getAndroidContext();
        Intent intent = new Intent();
        intent.setClassName(PACKAGE_NAME, SERVICE_NAME);
        // The service is started and bound by explicit package and class name. The connection
        // object is reused across opens, so close unbinds the same one that was bound.
        context.startService(intent);
        if (apiAdapterConn == null) {
            apiAdapterConn = new AdapterConnection();
        }
        context.bindService(intent, apiAdapterConn, Context.BIND_AUTO_CREATE);
        // bindService returns before onServiceConnected runs, so a first open fails here with -6
        // unless the service was already connected; the device is then left closed, so that a
        // later open can bind again.
        if (!isOpened || apiAdapterService == null) {
            isOpened = false;
            throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "bind IApiAdapterService failed,IApiAdapterService =" + apiAdapterService);
        }
        Debug.debug("api adapter bindPrinterAidl>>>>>");
    }
}
