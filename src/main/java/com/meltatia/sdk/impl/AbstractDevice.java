package com.meltatia.sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;

import com.meltatia.Device;
import com.meltatia.DeviceException;
import com.meltatia.OperationListener;
import com.meltatia.OperationResult;
import com.meltatia.sdk.common.Common;
import com.meltatia.sdk.util.Debug;
import com.meltatia.sdk.util.ErrorCode;

/**
 * This class defines the common interface for all devices. And it provides common function to all its subclasses
 * that can help programers to develop device.
 */
public abstract class AbstractDevice implements Device {

    /**
     * ERROR code <br/>
     * device not opened
     * <i>Error code:</i><code>-255</code>
     */
    protected static final int DEVICE_NOT_OPENED_CODE = -255;

    /**
     * ERROR code <br/>
     * device has been opened.
     * <i>Error code:</i><code>-254</code>
     */
    protected static final int DEVICE_HAS_OPENED_CODE = -254;

    /**
     * ERROR code <br/>
     * method not implement.
     * <i>Error code:</i><code>-253</code>
     */
    protected static final int NO_IMPLEMENT_CODE = -253;


    public static final int ERR_CANCEL = -9;

    public static final int ERR_NO_INFO = -10;

    protected static final int DEVICE_TYPE_PAD1 = 3;
    protected static final int DEVICE_TYPE_Q2 = 4;
    /**
     * ERROR code <br/>
     * argument error.
     * <i>Error code:</i><code>-252</code>
     */
    protected static final int INVALID_ARGUMENT_CODE = -252;
    /**
     * ERROR code <br/>
     * permission denied.
     * <i>Error code:</i><code>-13</code>
     */
    protected static final int PERMISSION_CODE = -13;

    /**
     * ERROR code <br/>
     * Error occurs when call function. Maybe parameter has invalid value.
     * <i>Error code:</i><code>-22</code>
     */
    protected static final int ARGUMENT_CODE = -22;


    /**
     * ERROR code <br/>
     * time out when operation device
     * <i>Error code:</i><code>-110</code>
     */
    protected static final int TIMEOUT_CODE = -110;

    /**
     * ERROR code <br/>
     * time out when operation device
     * <i>Error code:</i><code>-202</code>
     */
    protected static final int TIMEOUT_CODE_2 = -202;

    /**
     * ERROR code <br/>
     * operation interrupted
     * <i>Error code:</i><code>-4</code>
     */
    protected static final int INTERRUPTED_CODE = -4;

    /**
     * Q1设备标识
     **/
    protected static final int DEVICE_TYPE_Q1 = 1;
    /**
     * W1设备标识
     **/
    protected static final int DEVICE_TYPE_W1 = 2;
    /**
     * error Code
     */
    public static final int ERR_TIME_OUT = -8;
    /**
     * Hardware error messages keyed by the positive form of the hardware code. Nothing here
     * assigns it, so readers must allow for null.
     */
    public static SparseArray<String> ERROR_HARD_INFOS;
    /**
     * Messages for software error codes, keyed by positive value. Callers negate the code before
     * lookup. The table is filled once at class load and only read afterwards.
     */
    protected static final SparseArray<String> ERROR_INFOS = new SparseArray<String>() {

        {
            put(1, "Operation not permitted.");
            put(2, "No such file or directory.");
            put(3, "No such process.");
            put(4, "Interrupted system call.");
            put(5, "I/O error.");
            put(6, "No such device or address.");
            put(7, "Arg list too long.");
            put(8, "Exec format error.");
            put(9, "Bad file number.");
            put(10, "No child processes.");
            put(11, "Try again.");
            put(12, "Out of memory.");
            put(13, "Permission denied.");
            put(14, "Bad address.");
            put(15, "Block device required.");
            put(16, "Device or resource busy.");
            put(17, "File exists.");
            put(18, "Cross-device link.");
            put(19, "No such device.");
            put(20, "Not a directory.");
            put(21, "Is a directory.");
            put(22, "Invalid argument.");
            put(23, "File table overflow.");
            put(24, "Too many open files.");
            put(25, "Not a typewriter.");
            put(26, "Text file busy.");
            put(27, "File too large.");
            put(28, "No space left on device.");
            put(29, "Illegal seek.");
            put(30, "Read-only file system.");
            put(31, "Too many links.");
            put(32, "Broken pipe.");
            put(33, "Math argument out of domain of func.");
            put(34, "Math result not representable.");
            put(35, "Resource deadlock would occur.");
            put(36, "File name too long.");
            put(37, "No record locks available.");
            put(38, "Function not implemented.");
            put(39, "Directory not empty.");
            put(40, "Too many symbolic links encountered.");
            put(41, " Operation would block.");
            put(42, "No message of desired type.");
            put(43, "Identifier removed.");
            put(44, "Channel number out of range.");
            put(45, "Level 2 not synchronized.");
            put(46, "Level 3 halted.");
            put(47, "Level 3 reset.");
            put(48, "Link number out of range.");
            put(49, "Protocol driver not attached.");
            put(50, "No CSI structure available.");
            put(51, "Level 2 halted.");
            put(52, "Invalid exchange.");
            put(53, "Invalid request descriptor.");
            put(54, "Exchange full.");
            put(55, "No anode.");
            put(56, "Invalid request code.");
            put(57, "Invalid slot.");
            put(58, "Dead lock.");
            put(59, "Bad font file format.");
            put(60, "Device not a stream.");
            put(61, "No data available.");
            put(62, "Timer expired.");
            put(63, "Out of streams resources.");
            put(64, "Machine is not on the network.");
            put(65, "Package not installed.");
            put(66, "Object is remote.");
            put(67, "Link has been severed.");
            put(68, "Advertise error.");
            put(69, "Srmount error.");
            put(70, "Communication error on send.");
            put(71, "Protocol error.");
            put(72, "Multihop attempted.");
            put(73, "RFS specific error.");
            put(74, "Not a data message.");
            put(75, "Value too large for defined data type.");
            put(76, "Name not unique on network.");
            put(77, "File descriptor in bad state.");
            put(78, "Remote address changed.");
            put(79, "Can not access a needed shared library.");
            put(80, "Accessing a corrupted shared library.");
            put(81, ".lib section in a.out corrupted.");
            put(82, "Attempting to link in too many shared libraries.");
            put(83, "Cannot exec a shared library directly.");
            put(84, "Illegal byte sequence.");
            put(85, "Interrupted system call should be restarted.");
            put(86, "Streams pipe error.");
            put(87, "Too many users.");
            put(88, "Socket operation on non-socket.");
            put(89, "Destination address required.");
            put(90, "Message too long.");
            put(91, "Protocol wrong type for socket.");
            put(92, "Protocol not available.");
            put(93, "Protocol not supported.");
            put(94, "Socket type not supported.");
            put(95, "Operation not supported on transport endpoint.");
            put(96, "Protocol family not supported.");
            put(97, "Address family not supported by protocol.");
            put(98, "Address already in use.");
            put(99, "Cannot assign requested address.");
            put(100, "Network is down.");
            put(101, "Network is unreachable.");
            put(102, "Network dropped connection because of reset.");
            put(103, "Software caused connection abort.");
            put(104, "Connection reset by peer.");
            put(105, "No buffer space available.");
            put(106, "Transport endpoint is already connected.");
            put(107, "Transport endpoint is not connected.");
            put(108, "Cannot send after transport endpoint shutdown.");
            put(109, "Too many references: cannot splice.");
            put(110, "Connection timed out.");
            put(111, "Connection refused.");
            put(112, "Host is down.");
            put(113, "No route to host.");
            put(114, "Operation already in progress.");
            put(115, "Operation now in progress.");
            put(116, "Stale NFS file handle.");
            put(117, "Structure needs cleaning.");
            put(118, "Not a XENIX named type file.");
            put(119, "No XENIX semaphores available.");
            put(120, "Is a named type file.");
            put(121, "Remote I/O error.");
            put(122, "Quota exceeded.");
            put(123, "No medium found.");
            put(124, "Wrong medium type.");
        }
    };
    public static final int DEFAULT_ID = 0;
    /**
     * Test if this device is opened.
     */
    protected boolean isOpened = false;
    /**
     * Test if this device is running an operation. This field is used for test if there is a pending operation.
     */
    protected boolean isRun = false;
    /**
     * Test if this device is waiting for an operation result when the result is received by system event. This field is
     * used for internal operation.
     */
    protected boolean isWaiting = false;

    /**
     * Test if this device is running an Photo card present operation. This field is used for test if there is a pending
     * operation.
     */
    protected boolean isRunPresent = false;
    /**
     * Test if this device is running an Photo card absent operation. This field is used for test if there is a pending
     * operation.
     */
    protected boolean isRunAbsent = false;
    /**
     * Test if this device is waiting for an Photo card present operation result when the result is received by system
     * event. This field is used for internal operation.
     */
    protected boolean isWaitingPresent = false;
    /**
     * Test if this device is waiting for an Photo card absent operation result when the result is received by system
     * event. This field is used for internal operation.
     */
    protected boolean isWaitingAbsent = false;

    /**
     * Lock and condition object shared by waitUntilNotify, waitUntilNotifyOrTimeout and
     * notifyForWait. All three must use this same instance.
     */
    protected Object waitLock = new Object();
    protected int currentID = -1;

    /**
     * Check whether device has been open.
     *
     * @throws DeviceException checks whether the device has been open, and if the device is not open, throws the
     *                         exception.
     */
    public void checkNotOpened() throws DeviceException {
        // Passes only when the device is open. Despite the name, it throws -1 when the device is
        // closed.
        if (!isOpened) {
            throw new DeviceException(DeviceException.BAD_CONTROL_MODE);
        }
    }


    /**
     * Check whether the time elapsed between the two moments has reached the timeout.
     *
     * @throws DeviceException if the elapsed time is not less than the timeout.
     */
    public void checkTimeout(long oldtime, long newtime, int timeoutorigin) throws DeviceException {
        // Elapsed time is compared with >=, so reaching the timeout exactly counts as expired. For
        // example, old 1000 and new 1500 with timeout 500 throws -8.
        long elapsed = newtime - oldtime;
        if (elapsed >= timeoutorigin) {
            throw new DeviceException(ERR_TIME_OUT);
        }
    }

    /**
     * Check whether the timeout is 0.
     *
     * @throws DeviceException if the timeout is 0.
     */
    public void checkTimeoutBefore(int timeoutorigin) throws DeviceException {
        // A zero timeout is treated as already expired before any work starts.
        if (timeoutorigin == 0) {
            throw new DeviceException(ERR_TIME_OUT);
        }

    }

    /**
     * Check whether device has been open.
     *
     * @throws DeviceException if the device is already open.
     */
    public final void checkOpened() throws DeviceException {
        // The reverse of checkNotOpened: it throws -1 when the device is already open, as a guard
        // before opening.
        if (isOpened) {
            throw new DeviceException(DeviceException.BAD_CONTROL_MODE);
        }
    }

    /**
     * Check whether this device is running an operation. If yes, it throws exception; Or nothing happens.
     *
     * @throws DeviceException if this device is running an operation
     */
    protected void checkPending() throws DeviceException {
        // Rejects a new operation while one is running, with code -3.
        if (isRun) {
            throw new DeviceException(DeviceException.REQUEST_PENDING);
        }
    }

    /**
     * Check whether this device is running an operation. If no, it throws exception; Or nothing happens.
     *
     * @throws DeviceException if this device is not running an operation
     */
    protected void checkNotRun() throws DeviceException {
        // Requires an operation in progress, such as before a cancel. Otherwise it throws -4.
        if (!isRun) {
            throw new DeviceException(DeviceException.NO_REQUEST_PENDING);
        }
    }

    /**
     * The listener is called on a new thread, so the caller is never blocked by listener code. The
     * running and waiting flags are cleared under this object's lock before that thread starts, so
     * the listener can start another operation at once.
     */
    protected synchronized void handleResult(OperationListener listener, OperationResult result) {
        isWaiting = false;
        this.isRun = false;
        new HandleResultThread(listener, result).start();
    }

    /**
     * Photo card present. Called when card present. Set isWaitingPresent and isRunPresent to false.
     *
     * @param listener The listener for Photo card present.
     * @param result   The operation result.
     */
    protected synchronized void handlePresentResult(OperationListener listener, OperationResult result) {
        isWaitingPresent = false;
        isRunPresent = false;
        new HandleResultThread(listener, result).start();
    }

    /**
     * Photo card absent. Called when card absent. Set isWaitingAbsent and isRunAbsent to false.
     *
     * @param listener The listener for Photo card absent.
     * @param result   The operation result.
     */
    protected synchronized void handleAbsentResult(OperationListener listener, OperationResult result) {
        isWaitingAbsent = false;
        isRunAbsent = false;
        new HandleResultThread(listener, result).start();
    }

    /**
     * Always ends by throwing, so callers use it only on a failed result. Raw codes -251 to -255
     * and -76800 are matched before any conversion, so they win over the software and hardware
     * mapping below.
     */
    public final void throwsExceptionByErrorResult(int errorCode) throws DeviceException {
        Debug.debug("<<<<<  AbstractDevice throwsExceptionByErrorResult" + errorCode);
        //软件错误码（请见类ErrorCode）
        int err = ErrorCode.transfer2SoftWareErrorCode(errorCode);

        // Each of these raw codes maps to a fixed SDK code and message. -252 becomes -7
        // (argument), -76800 becomes -8, and the others become -6.
        if (errorCode == -251) {
            throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "Error from JNI! Error normal.");
        } else if (errorCode == INVALID_ARGUMENT_CODE) {
            throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION, "Error from JNI! Invalid argument.");
        } else if (errorCode == NO_IMPLEMENT_CODE) {
            throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "Error from JNI! Method not implement.");
        } else if (errorCode == DEVICE_HAS_OPENED_CODE) {
            throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "Error from JNI! Device has opened.");
        } else if (errorCode == DEVICE_NOT_OPENED_CODE) {
            throw new DeviceException(DeviceException.GENERAL_EXCEPTION, "Error from JNI! Device not open.");
        } else if (errorCode == -76800) {
            throw new DeviceException(DeviceException.DUPLICATE_USER_KEY, "Error from JNI! Duplicate user key.");
        }


        // Known software codes collapse onto a small set of SDK codes. For example, -13 becomes
        // -5, -110 and -202 both become -8, and -22 and -252 both become -7.
        if (err != 0) {


            if (err == PERMISSION_CODE) {
                throw new DeviceException(DeviceException.NO_PERMISSION);
            } else if (err == NO_IMPLEMENT_CODE) {
                throw new DeviceException(DeviceException.NO_IMPLEMENT);
            } else if (err == TIMEOUT_CODE || err == TIMEOUT_CODE_2) {
                throw new DeviceException(ERR_TIME_OUT);
            } else if (err == INTERRUPTED_CODE) {
                throw new DeviceException(-4);
            } else if (err == DEVICE_HAS_OPENED_CODE || err == DEVICE_NOT_OPENED_CODE) {
                throw new DeviceException(DeviceException.BAD_CONTROL_MODE);
            } else if (err == INVALID_ARGUMENT_CODE || err == ARGUMENT_CODE) {
                throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
            } else if (ERROR_INFOS.get(-err) != null) {
                throw new DeviceException(String.format("Operation error! Error code = %s, Error message = %s", err, ERROR_INFOS.get(-err)));
            } else {
                // For a software code with no table entry, the message carries the raw input code,
                // not the converted one.
                throw new DeviceException("Operation error! Error code = " + errorCode);
            }
        } else {
            //硬件错误码
            int hardErr = ErrorCode.transfer2HardWareErrorCode(errorCode);
            // Neither conversion gave a code, so only the raw value can be reported.
            if(hardErr == 0){
                Debug.debug("AbstractDevice throwsExceptionByErrorResult>>>>>");
                throw new DeviceException("Operation error! Hard Error code = " + errorCode);
            }else if (ERROR_HARD_INFOS!=null && ERROR_HARD_INFOS.get(-hardErr) != null) {
                throw new DeviceException(String.format("Operation error! Hard Error code = %s, Hard Error message = %s", hardErr, ERROR_HARD_INFOS.get(-hardErr)));
            }else {
                throw new DeviceException("Operation error! Hard Error code = " + hardErr);
            }
        }
    }

    /**
     * Check whether this device is waiting for an operation result. If no, it throws exception; Or nothing happens.
     *
     * @throws DeviceException if this device is not waiting for an operation result
     */
    protected void checkNotWaiting() throws DeviceException {
        if (!isWaiting) {
            throw new DeviceException(DeviceException.BAD_CONTROL_MODE);
        }
    }

    /**
     * Check whether this device is waiting for an operation result. If no, it throws exception; Or nothing happens.
     *
     * @param run This value set by client. It can be true or false.
     * @throws DeviceException if this device is not waiting for an operation result
     */
    protected void checkNotWaiting(boolean run) throws DeviceException {
        // With run true, this never throws. It only fails when the device is not waiting and run
        // is false.
        if (!isWaiting && !run) {
            throw new DeviceException(DeviceException.BAD_CONTROL_MODE);
        }
    }

    /**
     * This method can check and transfer timeout to milliseconds.
     *
     * @param timeout The time to wait. 0 means will not wait. -1 means wait forever
     * @return Transfer timeout to milliseconds.
     * @throws DeviceException if timeout is less than -1
     */
    public final int checkAndTransferTimeout(int timeout) throws DeviceException {
        Debug.debug("<<<<<AbstractDevice checkAndTransferTimeout " + timeout);
        // Only -1 and values from 0 up are accepted. For example, -2 throws -7.
        if (timeout < -1) {
            throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
        }
        int result = timeout;
        // Wait-forever is represented as the largest int. For example, -1 becomes 2147483647,
        // while 0 and 5000 pass through unchanged. A caller passing the result to
        // waitUntilNotifyOrTimeout must not pass 0 to mean "don't wait", because Object.wait(0)
        // waits with no limit.
        if (result == -1) {
            result = Integer.MAX_VALUE;
        }
        Debug.debug("AbstractDevice checkAndTransferTimeout>>>>>");
        return result;
    }

    /**
     * This method will check if the argument is null.
     *
     * @param obj The object to be checked.
     * @throws DeviceException if the object is null
     */
    public final void checkNull(Object obj) throws DeviceException {
        // Ensure that the object is not null and does not equal null.
        if (obj == null || obj.equals(null)) {
            // The equals(null) check also rejects objects whose equals treats null as equal.
            throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
        }
    }


    /**
     * 查询是否有悬浮窗权限，没有则请求用户授权
     */
    public void requestAlertWindowPermission(Context context) {
        // Settings.canDrawOverlays exists from API 23 on. Below that, nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // The context is cast to Activity to start the screen for a result with request
                // code 1. Any other Context type throws ClassCastException.
                //启动Activity让用户授权
                ((Activity) context).startActivityForResult(intent, 1);
            }
        }
    }


    /**
     * Check and test if the deviceId argument is 0. If not, it will throws DeviceException.
     *
     * @param deviceId The ID that distinguish the device instance.
     */
    protected void checkDefaultID(int deviceId) throws DeviceException {
        // Only the default instance id 0 is accepted. Any other id throws -7.
        if (deviceId != DEFAULT_ID) {
            throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
        }
    }

    /**
     * Check that the argument is greater than 0. If not, it will throws DeviceException.
     *
     * @param value The value to be check.
     */
    protected void checkIntLessFrom0(int value) throws DeviceException {
        // Zero is rejected as well as negatives, so valid values start at 1.
        if (value <= 0) {
            throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
        }
    }

    /**
     * Check that the argument is greater than 0. If not, it will throws DeviceException.
     *
     * @param value The value to be check.
     */
    protected void checkLongLessFrom0(long value) throws DeviceException {
        if (value <= 0) {
            throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
        }
    }

    /**
     * Check that the argument is not less than 0. If it is, it will throws DeviceException.
     *
     * @param value The value to be check.
     */
    protected void checkIntLess0(int value) throws DeviceException {
        // Zero is accepted. Only negative values throw -7.
        if (value < 0) {
            throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
        }
    }


    /**
     * Check and test if the argument is fit master key provisions. If not, it will throws DeviceException.
     *
     * @param masterKey The value to be check.
     */
    protected void checkMasterKeyLength(byte[] masterKey) throws DeviceException {
        Debug.debug("<<<<<AbstractDevice checkMasterKeyLength ");
        // A null key throws NullPointerException here, not a DeviceException.
        int masterkey_len = masterKey.length;

        // Only 8-, 16- or 24-byte keys pass. For example, a 12-byte key throws -7.
        if (masterkey_len != 8 && masterkey_len != 16 && masterkey_len != 24) {
            throw new DeviceException(DeviceException.ARGUMENT_EXCEPTION);
        }
        Debug.debug("AbstractDevice checkMasterKeyLength>>>>>");
    }

    /**
     * Transfer String to bytes array
     *
     * @param str the string that will be transfer to byte array.
     * @return the bytes array that is transfered by the strings source.
     */
    protected byte[] string2ByteArray(String str) {
        byte[] result = null;
        if (str != null) {
            // Encodes with the platform default charset. A null string gives a null array, not an
            // empty one.
            result = str.getBytes();
        }
        return result;
    }

    /**
     * Get the length of the bytes array
     *
     * @param bytes the bytes array, may be null
     * @return the length of the bytes
     */
    protected int getArryLength(byte[] bytes) {
        int length = 0;
        // A null array and an empty array both give 0.
        if (bytes != null && bytes.length != 0) {
            length = bytes.length;
        }
        return length;
    }

    /**
     * Deal with the error result when open.
     *
     * @param errorCode the result returned by the open operation
     */
    public void dealWithErrorResultInOpen(int errorCode) throws DeviceException {
        Debug.debug("<<<<<AbstractDevice dealWithErrorResultInOpen ");
        // Only the permission code is mapped to an SDK code (-5). Every other open failure throws
        // a generic exception with the raw code.
        int errcode = ErrorCode.transfer2SoftWareErrorCode(errorCode);
        if (errcode == PERMISSION_CODE) {
            throw new DeviceException(DeviceException.NO_PERMISSION);
        }
        Debug.debug("AbstractDevice dealWithErrorResultInOpen>>>>>");
        throw new DeviceException("open error! Error code = " + errorCode);
    }


    /**
     * Query the type of device
     * @return the current device type
     */
    public int getDeviceType() {
        Debug.debug("<<<<<AbstractDevice getDeviceType");
        // Any model not matched below is reported as W1.
        int mDeviceType = DEVICE_TYPE_W1;
        String deviceName = Common.getModel();
        Log.d("model", deviceName);
        // Matching is exact and case-sensitive on the model string. Several model names map to the
        // same type.
        if (deviceName.equals("WIZARHAND_Q1") || deviceName.equals("MSM8610") || deviceName.equals("WIZARHAND_Q0")) {
            mDeviceType = DEVICE_TYPE_Q1;
        } else if (deviceName.equals("FARS72_W_KK") || deviceName.equals("WIZARHAND_M0")) {
            mDeviceType = DEVICE_TYPE_W1;
        } else if (deviceName.equals("WIZARPOS_1") || deviceName.equals("WIZARPOS1") ) {
            mDeviceType = DEVICE_TYPE_W1;
        } else if (deviceName.equals("WIZARPOS_Q2") || deviceName.equals("WIZARPOSQ2") ) {
            mDeviceType = DEVICE_TYPE_Q2;
        }
        Debug.debug("AbstractDevice getDeviceType>>>>>");
        return mDeviceType;
    }

    protected class HandleResultThread extends Thread {
        OperationListener listener;
        OperationResult result;

        public HandleResultThread(OperationListener listener, OperationResult result) {
            this.listener = listener;
            this.result = result;
        }

        @Override
        public void run() {
            // Runs on the spawned thread. Any exception from the listener ends this thread and
            // does not reach the device code.
            listener.handleResult(result);
        }
    }

    /**
     * 阻塞等待
     *
     * @throws DeviceException
     */
    protected void waitUntilNotify() throws DeviceException {
        // Blocks with no limit until notifyForWait runs on the same lock object. Interruption is
        // reported as a DeviceException, and the interrupt flag stays cleared.
        try {
            synchronized (waitLock) {
                waitLock.wait();
            }
        } catch (InterruptedException e) {
            throw new DeviceException("opertation(wait) is interrupted!");
        }
    }

    /**
     * A timeout of 0 blocks until notified, because Object.wait(0) has no time limit. The method
     * also returns normally on timeout, so callers cannot tell a timeout from a notify without
     * their own state.
     */
    protected void waitUntilNotifyOrTimeout(int timeout) throws DeviceException {
        try {
            synchronized (waitLock) {
                waitLock.wait(timeout);
            }
        } catch (InterruptedException e) {
            throw new DeviceException("opertation(wait) is interrupted!");
        }
    }

    /**
     * notify wakes only one thread waiting on the shared lock. A second waiter stays blocked until
     * another notify.
     */
    protected void notifyForWait() {
        synchronized (waitLock) {
            waitLock.notify();
        }
    }

    protected void sleep(long time) throws DeviceException {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            throw new DeviceException("opertation(sleep) is interrupted!");
        }
    }

    @Override
    public long getUsageCount() {
        // Counters are not tracked here, so every device reports zero unless it overrides these.
        return 0;
    }

    @Override
    public long getFailCount() {
        return 0;
    }



}
