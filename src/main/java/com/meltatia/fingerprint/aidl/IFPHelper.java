/*
 * Defines a Binder IPC contract for fingerprint templates: scoring two templates, identifying a
 * probe among candidates, converting between formats, and scoring templates given in stated
 * formats. Stub.asInterface turns a service IBinder into either the in-process Stub itself or a
 * Proxy. Each Proxy method writes the interface token and arguments to a Parcel, calls transact
 * with a fixed code, then reads the status and result. Stub.onTransact reads the same fields in
 * the same order and dispatches to the abstract methods a service implements. A process-wide
 * default implementation, set at most once, serves Proxy calls that the remote reports unhandled.
 */
package com.meltatia.fingerprint.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * FingerPrintHelper 提供设备的控制方法
 * 
 *
 */
public interface IFPHelper extends IInterface {
	
	abstract public static class Stub extends Binder implements IFPHelper {
	    /**
	     * Interface token written first into every request and checked by enforceInterface on
	     * receipt; Proxy and Stub share it, so a mismatch makes the receiving side reject the
	     * call.
	     */
	    private static final String DESCRIPTOR = "com.meltatia.fingerprint.aidl.IFPHelper";

	    /**
	     * Each code is FIRST_CALL_TRANSACTION plus a fixed offset; Proxy sends and onTransact
	     * matches the same constant per method, so the two lists must stay in step.
	     */
	    static final int TRANSACTION_compare = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_identifyFmds = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_convertFormat = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_compareByFormat = (IBinder.FIRST_CALL_TRANSACTION + 3);

	    /** Construct the stub at attach it to the interface. */
	    public Stub() {
	        // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface return
	        // this object, so same-process callers skip parceling entirely.
	        this.attachInterface(this, DESCRIPTOR);
	    }

	    /**
	     * Cast an IBinder object into a com.meltatia.fingerprint.aidl.IFPHelper
	     * @param obj The binder-Object to wrap
	     * @return The IFPHelper-Interface, either a proxy-implementation, or one genuine
	     * 独立进程调用的时候会返回一个Proxy，在同一个进程中调用，返回的是Stub实例本身
	     */
	    public static IFPHelper asInterface(IBinder obj) {
	        // A null binder yields null rather than a Proxy.
	        if((obj==null)) return null;
	        
	        // queryLocalInterface returns an interface only when the binder was attached in this
	        // process, which is the case checked next.
	        IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
	        if (((iface!=null)&&(iface instanceof IFPHelper)))
	            return ((IFPHelper) iface);
	        
	        // Any other binder is remote, so calls go through a Proxy that marshals each argument.
	        return new IFPHelper.Stub.Proxy(obj);
	    }

	    @Override
	    public IBinder asBinder() {
	        return this;
	    }


	    @Override
	    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
	        // Answers the standard descriptor query with DESCRIPTOR.
	        if (code == INTERFACE_TRANSACTION) {
	            reply.writeString(DESCRIPTOR);
	            return(true);
	        } else if(code==TRANSACTION_compare) {
	            // Arguments are read in exactly the order Proxy.compare wrote them: two byte
	            // arrays.
	            data.enforceInterface(DESCRIPTOR);
	            byte[] _arg0;
	            _arg0 = data.createByteArray();
	            byte[] _arg1;
	            _arg1 = data.createByteArray();
	            int cmpScore = this.compare(_arg0, _arg1);
	            // The no-exception marker must precede the result, because the Proxy calls
	            // readException before reading the score.
	            reply.writeNoException();
	            reply.writeInt(cmpScore);
                return(true);
	        } else if(code==TRANSACTION_identifyFmds) {
	            data.enforceInterface(DESCRIPTOR);
	            byte[] _arg0;
	            _arg0 = data.createByteArray();
	            // readArrayList needs a ClassLoader to rebuild list elements; the Stub's own
	            // loader is passed.
	            ClassLoader classLoader = this.getClass().getClassLoader();
                List _arg1 = data.readArrayList(classLoader);
	            int _arg2;
	            _arg2 = data.readInt();
	            int _arg3;
	            _arg3 = data.readInt();
	            // A null result is carried too: writeIntArray records a negative length and the
	            // Proxy's createIntArray turns it back into null.
	            int[] identifyInfo = this.identifyFmds(_arg0, _arg1, _arg2, _arg3);
	            reply.writeNoException();
	            reply.writeIntArray(identifyInfo);
                return(true);
	        } else if(code==TRANSACTION_convertFormat) {
	            data.enforceInterface(DESCRIPTOR);
	            byte[] _arg0;
	            _arg0 = data.createByteArray();
	            int _arg1;
	            _arg1 = data.readInt();
	            int _arg2;
	            _arg2 = data.readInt();
	            byte[] converted = this.convertFormat(_arg0, _arg1, _arg2);
	            reply.writeNoException();
	            reply.writeByteArray(converted);
                return(true);
	        } else if(code==TRANSACTION_compareByFormat) {
                data.enforceInterface(DESCRIPTOR);
                // Order is buffer, format, buffer, format, mirroring Proxy.compareByFormat.
                byte[] _arg0 = data.createByteArray();
                int _arg1 = data.readInt();
                byte[] _arg2 = data.createByteArray();
                int _arg3 = data.readInt();
                int compareScore = this.compareByFormat(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                reply.writeInt(compareScore);
                return true;
            } else {
	            // Unrecognised codes fall through to Binder, whose false return tells the Proxy
	            // the call was unhandled.
	            return(super.onTransact(code, data, reply, flags));
	        }
	    }

	     private static class Proxy implements IFPHelper {
	        /**
	         * Handle to the service binder; every call goes through transact on it.
	         */
	        private IBinder mRemote;

	        Proxy(IBinder remote) {
	            this.mRemote = remote;
	        }

	        @Override
	        public IBinder asBinder() {
	            return this.mRemote;
	        }

	        public String getInterfaceDescriptor() {return DESCRIPTOR;}

            @Override
            public int compare(byte[] arryISObuffer1, byte[] arryISObuffer2) throws RemoteException
            {
                int compareScore;
                // Both Parcels come from a shared pool and are recycled in finally, on the normal
                // path, the fallback return and any exception alike.
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(arryISObuffer1);
                    data.writeByteArray(arryISObuffer2);
                    // transact returns false when the remote did not handle the code; only then,
                    // and only if a default is set, the call is served locally by that default.
                    boolean status = mRemote.transact(Stub.TRANSACTION_compare, data, _reply, 0);
                    if(!status && getDefaultImpl() != null) {
                        return getDefaultImpl().compare(arryISObuffer1, arryISObuffer2);
                    }
                    _reply.readException();
                    compareScore = _reply.readInt();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return compareScore;
            }

            @Override
            public int[] identifyFmds(byte[] targetISObuffer, List arryISObuffers, int threshold, int maxcnt)
                    throws RemoteException
            {
                int[] identifyInfo;
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(targetISObuffer);
                    // writeList pairs with readArrayList in onTransact; list elements must be
                    // types a Parcel can write as values.
                    data.writeList(arryISObuffers);
                    data.writeInt(threshold);
                    data.writeInt(maxcnt);
                    boolean status = mRemote.transact(Stub.TRANSACTION_identifyFmds, data, _reply, 0);
                    if(!status && getDefaultImpl() != null) {
                        return getDefaultImpl().identifyFmds(targetISObuffer, arryISObuffers, threshold, maxcnt);
                    }
                    _reply.readException();
                    // createIntArray returns null when the service replied with a null array.
                    identifyInfo = _reply.createIntArray();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return identifyInfo;
            }

            @Override
            public byte[] convertFormat(byte[] dataBuffer, int fromFormat, int toFormat) throws RemoteException
            {
                byte[] converted;
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(dataBuffer);
                    data.writeInt(fromFormat);
                    data.writeInt(toFormat);
                    boolean status = mRemote.transact(Stub.TRANSACTION_convertFormat, data, _reply, 0);
                    if(!status && getDefaultImpl() != null) {
                        return getDefaultImpl().convertFormat(dataBuffer, fromFormat, toFormat);
                    }
                    _reply.readException();
                    converted = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return converted;
            }

            @Override
            public int compareByFormat(byte[] arryBuffer1, int format1, byte[] arryBuffer2, int format2)
                    throws RemoteException {
                int compareScore;
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(arryBuffer1);
                    data.writeInt(format1);
                    data.writeByteArray(arryBuffer2);
                    data.writeInt(format2);
                    boolean status = mRemote.transact(Stub.TRANSACTION_compareByFormat, data, _reply, 0);
                    if(!status && getDefaultImpl() != null) {
                        return getDefaultImpl().compareByFormat(arryBuffer1, format1, arryBuffer2, format2);
                    }
                    // readException rethrows any exception the service recorded before the score
                    // is read.
                    _reply.readException();
                    compareScore = _reply.readInt();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return compareScore;
            }

            /**
             * Shared by every Proxy in the process; written only through setDefaultImpl.
             */
            public static IFPHelper sDefaultImpl;
        }
	     /**
	      * Only the first non-null implementation is kept: a null argument or any later call
	      * returns false and changes nothing.
	      */
	     public static boolean setDefaultImpl(IFPHelper impl) {
	         if (Stub.Proxy.sDefaultImpl == null && impl != null) {
	             Stub.Proxy.sDefaultImpl = impl;
	             return true;
	         }
	         return false;
	     }
	     public static IFPHelper getDefaultImpl() {
	         return Stub.Proxy.sDefaultImpl;
	     }
	}

	/** No-op implementation returning default values. */
	class Default implements IFPHelper {
		/**
		 * Default returns 0 or null from every method and needs no service, so it can be passed to
		 * setDefaultImpl as a fallback for unhandled Proxy calls.
		 */
		@Override
		public int compare(byte[] arryISObuffer1, byte[] arryISObuffer2) throws RemoteException {
			return 0;
		}

		@Override
		public int[] identifyFmds(byte[] targetISObuffer, List arryISObuffers, int thresholdScore,
				int candidatesRequested) throws RemoteException {
			return null;
		}

		@Override
		public byte[] convertFormat(byte[] dataBuffer, int srcFormat, int dstFormat) throws RemoteException {
			return null;
		}

		@Override
		public int compareByFormat(byte[] arryBuffer1, int format1, byte[] arryBuffer2, int format2)
				throws RemoteException {
			return 0;
		}

		@Override
		public IBinder asBinder() {
			// No binder backs this object, so asBinder yields null.
			return null;
		}
	}

    /**
     * Scores a probe template against a gallery template; Proxy and Stub carry the result as a
     * single int.
     */
    int compare(byte[] probeISOTemplate, byte[] galleryISOTemplate) throws RemoteException;


    /**
     * 指纹识别方法。
     *
     * @param tempBuffer
     *            需要识别的指纹ISO模板
     * @param existTemplates
     *            要进行识别的模板列表
     * @param thresholdScore
     *            识别阀值
     * @param maxcnt
     *            请求的候选数量
     * @return int整型数组
     *
     */
    int[] identifyFmds(byte[] tempBuffer, List existTemplates, int thresholdScore, int maxcnt) throws RemoteException;

    /**
     * 转换指纹格式.
     *
     * @param dataBuffer
     *            指纹对象
     * @param fromFormat
     *            转换前的指纹格式
     * @param toFormat
     *            需要转换为的指纹格式
     * @return 转换后的指纹数据
     *
     */
	byte[] convertFormat(byte[] dataBuffer, int fromFormat, int toFormat) throws RemoteException;

	/**
	 * Compares two templates given in the specified formats.
	 *
	 * @param arryISObuffer1
	 *            the first template data
	 * @param format1
	 *            format of the first template
	 * @param arryISObuffer2
	 *            the second template data
	 * @param format2
	 *            format of the second template
	 * @return compare score
	 */
	int compareByFormat(byte[] arryISObuffer1, int format1, byte[] arryISObuffer2, int format2)
        throws RemoteException;
}
