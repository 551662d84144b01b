/*
 * Drives a fingerprint reader through one of two native interfaces, chosen by the logical ID given
 * to open. ID 0 uses FingerPrintInterface. IDs 1 and 2 use IsoFingerPrintInterface and also bind a
 * helper service over AIDL for comparison, identification and format conversion. Each public
 * method runs the inherited state checks, calls the native layer and passes negative return codes
 * to throwsExceptionByErrorResult. Captures run in waitForFingerprintBody on the caller's thread
 * or on a ListenForFingerprintThread, and enrollment runs on a ListenForEnrollThread, which report
 * through handleResult. The shared flags isRun, isWaiting and isCancel tell close whether to
 * cancel first and tell dealWithDeviceException how to classify a failure.
 */
package com.meltatia.sdk.fingerprint.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.meltatia.DeviceException;
import com.meltatia.OperationListener;
import com.meltatia.fingerprint.Fingerprint;
import com.meltatia.fingerprint.FingerprintDevice;
import com.meltatia.fingerprint.FingerprintNoneOperationResult;
import com.meltatia.fingerprint.FingerprintOperationResult;
import com.meltatia.fingerprint.FingerprintPressOperationResult;
import com.meltatia.fingerprint.FingerprintRemoveOperationResult;
import com.meltatia.fingerprint.FingerprintTimeoutOperationResult;
import com.meltatia.fingerprint.aidl.IFPHelper;
import com.meltatia.jniinterface.FingerPrintInterface;
import com.meltatia.jniinterface.IsoFingerPrintInterface;
import com.meltatia.sdk.impl.AbstractDevice;
import com.meltatia.sdk.impl.POSTerminalImpl;
import com.meltatia.sdk.util.ByteConvert;
import com.meltatia.sdk.util.Debug;
import com.meltatia.sdk.util.SystemUtil;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class FingerprintDeviceImpl extends AbstractDevice implements FingerprintDevice {

	/**
	 * One shared instance, created lazily by getInstance; the protected constructor sends callers
	 * through getInstance.
	 */
	private static FingerprintDevice instance = null;
	protected FingerprintDeviceImpl() {}
	public static FingerprintDevice getInstance(){
		if (instance == null) {
			instance = new FingerprintDeviceImpl();
		}
		return instance;
	} 

	/**
	 * Set by cancelRequest and read by dealWithDeviceException, which turns any failure seen while
	 * it is true into result code 2; open, close and the start of each operation reset it.
	 */
	private boolean isCancel = false;
	@Override
	public void cancelRequest() throws DeviceException {
		Debug.debug("<<<<<fingerprint cancelRequest,isRun=" + isRun+", id = "+openLogicalID); 
		checkNotOpened();
		checkNotRun();
		
		// Set before the native cancel, so the capture it interrupts is classified as cancelled
		// rather than as an error when its native call fails.
		isCancel = true;
		int ret = -999;
		if (openLogicalID == 0) {
			ret = FingerPrintInterface.cancel();
		}else if (openLogicalID == 1|| openLogicalID == 2) {
			ret = IsoFingerPrintInterface.cancel();
		}
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug("fingerprint cancelRequest>>>>>");
		
	}

	@Override
	public synchronized void close() throws DeviceException {
		Debug.debug("<<<<<fingerprint close");
		checkNotOpened();
		// A running capture or enrollment is cancelled before the service and the native device
		// are shut down.
		if (isRun) {
			cancelRequest();
		}
		
		Context context = POSTerminalImpl.getAndroidContext();
		// The service is stopped only when a binding produced mFpService, but it is unbound
		// whenever conn exists, even if onServiceConnected never ran.
		if (mFpService != null) {
			Intent intent = new Intent();
			intent.setClassName(PACKAGE_NAME, SERVICE_NAME);
			context.stopService(intent);
		}
		if (conn != null) {
			context.unbindService(conn);
		}
		conn = null;
		mFpService = null;
		
		isOpened = false;
		isWaiting = false;
		isRun = false;
		isCancel = false;
		int ret = -999;
		// openLogicalID is not reset, so the native close goes to the same interface that open
		// used.
		if (openLogicalID == 0) {
			ret = FingerPrintInterface.close();
		}else if (openLogicalID == 1|| openLogicalID == 2) {
			ret = IsoFingerPrintInterface.close();
		}
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug("fingerprint close openLogicalID = "+openLogicalID+">>>>>");

	}

	@Override
	public void open() throws DeviceException{
		
		// The no-argument open uses logical ID 0, the legacy interface.
		open(0);
	}
	// 0 selects the legacy fingerprint interface, 1 and 2 the ISO interface
	private int openLogicalID;
	@Override
	public synchronized void open(int logicDeviceID) throws DeviceException {
		Debug.debug("<<<<<fingerprint openLogicalID = "+openLogicalID);
		checkOpened();
		
			
		// If logicDeviceID is not 0, 1 or 2, neither branch runs, openLogicalID keeps its previous
		// value and ret stays -999. For example, open(3) reaches throwsExceptionByErrorResult with
		// -999 without calling the native layer.
		int ret = -999;
		if (logicDeviceID == 0) {
			openLogicalID = logicDeviceID;
			ret = FingerPrintInterface.open();
		}else if (logicDeviceID == 1 || logicDeviceID == 2) {
			openLogicalID = logicDeviceID;
			ret = IsoFingerPrintInterface.open();
		}
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}else{
			// The session state is reset only after a successful native open.
			isOpened = true;
			isCancel = false;
			isRun = false;
			currentID = 0;
			if (openLogicalID == 1 || openLogicalID == 2) {
				bindFpAidl();
			}
		}
		Debug.debug("fingerprint open >>>>>");

	}

	@Override
	public synchronized int match(Fingerprint fp, Fingerprint anotherFp) throws DeviceException {
		Debug.debug("<<<<<fingerprint match");
		checkNotOpened();
		checkPending();
		checkNull(fp);
		checkNull(anotherFp);
		
	
		int ret = -999;
		if (openLogicalID == 0) {
			ret = FingerPrintInterface.match(fp.getFeature(), fp.getFeature().length, anotherFp.getFeature(), anotherFp.getFeature().length);
		}else if (openLogicalID == 1|| openLogicalID == 2) {
			ret = IsoFingerPrintInterface.match(fp.getFeature(), fp.getFeature().length, anotherFp.getFeature(), anotherFp.getFeature().length);
		}
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug("fingerprint match>>>>>");
		return ret;
	}

	@Override
	public void listenForEnroll(OperationListener listener, int timeout) throws DeviceException {
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		checkNull(listener);
		int transferTimeout = checkAndTransferTimeout(timeout);
		
		isRun = true;
		isCancel = false;
		
		new ListenForEnrollThread(listener, transferTimeout).start();
	}
	
	/**
	 * Runs on the enroll thread. The status callback and the finger listener are registered before
	 * the blocking enroll call, so status changes during the capture reach callbackStatus.
	 */
	private void listenForEnrollBody(final OperationListener listener, int timeout) {
		
		IsoFingerPrintInterface.setStatusCallback();
		IsoJNIFingerprintListener jniFingerprintListener = new IsoJNIFingerprintListener(){

			@Override
			public void callbackStatus(final int info) {
				Debug.debug("fingerprint callbackStatus = "+info+",isRun"+isRun);
				if (info == 2) {
					handleResult(listener, new FingerprintRemoveOperationResult() {
						
						@Override
						public int getResultCode() {
							return 0;
						}
						
						@Override
						public int getEnrollInfo() {
							return info;
						}
					});
				}else if(info == 1){
					handleResult(listener, new FingerprintPressOperationResult() {
						
						@Override
						public int getResultCode() {
							return 0;
						}
						
						@Override
						public int getEnrollInfo() {
							return info;
						}
					});
				}else if(info == 0){
					handleResult(listener, new FingerprintNoneOperationResult() {
						
						@Override
						public int getResultCode() {
							return 0;
						}
						
						@Override
						public int getEnrollInfo() {
							return info;
						}
					});
				}
			}
		};
		Debug.debug("fingerprint setFingerListener +++");
		IsoFingerPrintInterface.setFingerListener(jniFingerprintListener);
		Debug.debug("fingerprint setFingerListener ---");
		
		Debug.debug("fingerprint enroll +++ isRun="+isRun);
		final int enrollInfo = IsoFingerPrintInterface.enroll(-1, timeout);
		Debug.debug("fingerprint enroll --- isRun="+isRun+",enrollResult="+enrollInfo);
		Debug.debug("fingerprint fingerprintEnrollOperationResult +++");
		
		// The value -2162798 is reported as a timeout that carries that code. A positive value is
		// taken as the enrolled ID, and zero or any other negative value gives a none result with
		// the raw value as enroll info. For example, enrollInfo 3 yields a result whose
		// getFingerprint reads the feature stored under 3.
		if (enrollInfo == -2162798) {
			handleResult(listener, new FingerprintTimeoutOperationResult() {
				@Override
				public int getResultCode() {
					return enrollInfo;
				}
			});
		}else if (enrollInfo > 0) {
			handleResult(listener, new FingerprintOperationResult() {
				
				@Override
				public int getResultCode() {
					return 0;
				}
				
				@Override
				public Fingerprint getFingerprint(int userID, int format) {
					Fingerprint fingerprint = new Fingerprint();
					try {
						byte[] arryFea = new byte[8192];
						// The feature type follows the logical ID: a session opened with 1 reads
						// type 1, and one opened with 2 reads type 5.
						int type = openLogicalID == 1 ? 1 : 5;
						int ret = IsoFingerPrintInterface.getUserFeature(enrollInfo, arryFea, type);
						if (ret < 0) {
							throwsExceptionByErrorResult(ret);
						}
						Bitmap bitmap = getIsoImage(0);
						byte[] wsqImageBuffer = getWsqImage(4);
						// The feature is trimmed to the length returned by getUserFeature.
						byte[] fea = new byte[ret];
						System.arraycopy(arryFea, 0, fea, 0, ret);
						fingerprint.setFeature(fea);
						fingerprint.setImage(bitmap);
						fingerprint.setWsqImage(wsqImageBuffer);
					} catch (DeviceException e) {
						e.printStackTrace();
						// A failed read gives no fingerprint, as a failed wait does.
						return null;
					}
					return fingerprint;
				}
			});
		}else{
			handleResult(listener, new FingerprintNoneOperationResult() {
				
				@Override
				public int getResultCode() {
					return 0;
				}
				
				@Override
				public int getEnrollInfo() {
					return enrollInfo;
				}
			});
		}
		
		Debug.debug("fingerprint fingerprintEnrollOperationResult ---");
	}
	
	@Override
	public FingerprintOperationResult waitForFingerprint(int timeout) throws DeviceException {
		Debug.debug("<<<<<fingerprint waitForFingerprint");
		synchronized (this) {
			checkNotOpened();
			checkPending();
			checkAndTransferTimeout(timeout);
			
			isRun = true;
			isWaiting = true;
			isCancel = false;
		}
	
		waitForFingerprintBody(timeout);
		// The flags are cleared whether the capture succeeded or not, because the body catches
		// DeviceException itself.
		isWaiting = false;

		isRun = false;
		Debug.debug("fingerprint waitForFingerprint>>>>>");
		return operationResult;
	}

	
	@Override
	synchronized public void listenForFingerprint(OperationListener listener, int timeout) throws DeviceException {
		Debug.debug("<<<<<fingerprint listenForFingerprint");
		checkNotOpened();
		checkPending();
		checkNull(listener);
		checkAndTransferTimeout(timeout);
		
		isRun = true;
		isWaiting = true;
		isCancel = false;
		new ListenForFingerprintThread(listener, timeout).start();
		Debug.debug("fingerprint listenForFingerprint>>>>>");
	}
	
	/**
	 * Runs one capture off the caller's thread and then delivers the shared operationResult to the
	 * listener.
	 */
	private class ListenForFingerprintThread extends Thread{
		OperationListener listener;
		int timeout;
		public ListenForFingerprintThread(OperationListener listener,int timeout) {
			this.listener = listener;
			this.timeout = timeout;
		}
		
		@Override
		public void run() {
			waitForFingerprintBody(timeout);
			// The flags are cleared before the listener is called, so the listener can start a
			// new operation from inside its callback.
			isRun = false;
			isWaiting = false;
			handleResult(listener, operationResult);
		}
	}
	
	/**
	 * Result of the latest capture, replaced at the start of each waitForFingerprintBody and read
	 * by both the blocking and the listening path after the body ends.
	 */
	private FingerprintOperationResultImpl operationResult;
	/**
	 * Never throws: any DeviceException from the checks or the capture is turned into a result
	 * code by dealWithDeviceException. Result code 1 is set only after the feature and all images
	 * were read.
	 */
	private void waitForFingerprintBody(int timeout) {
		Debug.debug("<<<<<fingerprint waitForFingerprintBody");
		operationResult = new FingerprintOperationResultImpl();
		byte[] fingerprintFeature;
		Bitmap bitmap = null;
		byte[] wsqFingerprintImage = null;
		try {
			
			checkTimeoutBefore(timeout);
			checkNotWaiting();
			fingerprintFeature = null;
			// The legacy path reads no WSQ image, so that value stays null. The ISO path reads
			// feature type 1 for ID 1 and type 5 for ID 2.
			if (openLogicalID == 0) {
				Debug.debug("<<<<<fingerprint waitForFingerprintBody  getFeature");
				fingerprintFeature = getFeature(timeout);
				Debug.debug("fingerprint waitForFingerprintBody  getFeature>>>>>");
				bitmap = getImage();
				Debug.debug("fingerprintBitmap:"+bitmap);
			}else if (openLogicalID == 1 || openLogicalID == 2) {
				Debug.debug("<<<<<fingerprint waitForFingerprintBody  getIsoFeature");
				int type = openLogicalID == 1 ? 1 : 5;
				fingerprintFeature = getIsoFeature(timeout, type);
				Debug.debug("fingerprint waitForFingerprintBody  getIsoFeature>>>>>");
				bitmap = getIsoImage(0);
				wsqFingerprintImage = getWsqImage(4);
				Debug.debug("fingerprintBitmap:"+bitmap);
				Debug.debug("fingerprintWsqImage:"+wsqFingerprintImage);
			}
			
			Fingerprint fingerprint = new Fingerprint();
			fingerprint.setFeature(fingerprintFeature);
			fingerprint.setImage(bitmap);
			fingerprint.setWsqImage(wsqFingerprintImage);
			
			operationResult.setFingerprint(fingerprint);
			operationResult.setResultCode(1);
			
			
		} catch (DeviceException e) {
			dealWithDeviceException(e);
		}
		
		Debug.debug("fingerprint waitForFingerprintBody>>>>>");
	}
	
	/**
	 * Reads the last legacy image into a 100 KiB buffer. The native layer reports the valid
	 * length, width and height through one-element arrays, and only that length is decoded.
	 */
	private Bitmap getImage() throws DeviceException {
		byte[] arryImgbuffer = new byte[1024 * 100];
		int[] nImgBuffer_Lenth = new int[1];
		int[] nWidth = new int[1];
		int[] nHeight = new int[1];
		int ret = FingerPrintInterface.getLastImage(arryImgbuffer, arryImgbuffer.length, nImgBuffer_Lenth, nWidth, nHeight);
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}else{

			BitmapFactory.Options options1 = new BitmapFactory.Options();
			options1.outWidth = nWidth[0];
			options1.outHeight = nHeight[0];
			return BitmapFactory.decodeByteArray(arryImgbuffer, 0, nImgBuffer_Lenth[0], options1);
		}
		return null;
	}
	
	/**
	 * Uses a 4 KiB buffer. The native layer writes the real feature size into realFeatureSize[0],
	 * which is passed with the buffer to ByteConvert.subByteArray.
	 */
	private byte[] getFeature(int timeout) throws DeviceException{
		int nFeaLength = 1024 * 4;
		byte[] arryFea = new byte[nFeaLength];
		int[] realFeatureSize = new int[1];
		
		int ret = FingerPrintInterface.getFea(arryFea, nFeaLength, realFeatureSize, timeout);
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		return ByteConvert.subByteArray(arryFea, realFeatureSize[0]);
	}
	
	/**
	 * Cancellation takes precedence over the exception code: while isCancel is set, every failure
	 * becomes 2. Otherwise code -4 also becomes 2, -3 becomes -4, and anything else becomes -3.
	 * For example, an exception with code -3 and no cancel leaves result code -4.
	 */
	private void dealWithDeviceException(DeviceException e) {
		Debug.debug("dealWithDeviceException: isCancel = "+isCancel);
		if (isCancel) {
			operationResult.setResultCode(2);
		} else {
			
			int code = e.getCode();
			
			switch (code) {
			case -4:
				operationResult.setResultCode(2);
				break;
			case -3:
				operationResult.setResultCode(-4);
				break;

			default:
				operationResult.setResultCode(-3);
				break;
			}
		}
	}
	 
	@Override
	public void checkNotOpened() throws DeviceException {
		super.checkNotOpened();
	}
	
	/**
	 * Refuses ISO-only operations with NO_IMPLEMENT when the session was opened with logical ID 0.
	 */
	private void checkOpenedIsoDevice() throws DeviceException{
		if (openLogicalID == 0) {
			throw new DeviceException(DeviceException.NO_IMPLEMENT);
		}
	}

	@Override
	public int enroll(int slot, int timeout) throws DeviceException {
		Debug.debug("<<<<<fingerprint enroll");
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		checkNull(slot);
		checkNull(timeout);
		
		isRun = true;
		isWaiting = true;
		int ret = IsoFingerPrintInterface.enroll(slot, timeout);
		isWaiting = false;
		isRun = false;
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug("fingerprint enroll>>>>>");
		return ret;
	}

	@Override
	public int verifyAll(int timeout) throws DeviceException {
		Debug.debug("<<<<<fingerprint verifyAll");
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		checkNull(timeout);

		isRun = true;
		isWaiting = true;
		
		int ret = IsoFingerPrintInterface.verifyAll(timeout);
		
		isWaiting = false;
		isRun = false;
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug("fingerprint verifyAll>>>>>");
		return ret;
	}

	@Override
	public int delAllFingers() throws DeviceException {
		Debug.debug("<<<<<fingerprint delAllFingers");
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		int ret = IsoFingerPrintInterface.delAllFingers();
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug("fingerprint delAllFingers>>>>>");
		return ret;
	}
	
	@Override
	public int delFinger(int slot) throws DeviceException {
		Debug.debug("<<<<<fingerprint delFinger");
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		checkNull(slot);
		int ret = IsoFingerPrintInterface.delFinger(slot);
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug("fingerprint delFinger>>>>>");
		return ret;
	}

	@Override
	public int verifyAgainstUserId(int slot, int timeout) throws DeviceException {
		Debug.debug("<<<<<fingerprint verifyAgainstUserId");
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		checkNull(slot);
		checkNull(timeout);
		
		isRun = true;
		isWaiting = true;
		int ret = IsoFingerPrintInterface.verifyAgainstUserId(slot, timeout);
		isWaiting = false;
		isRun = false;
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug("fingerprint verifyAgainstUserId>>>>>");
		return ret;
	}

	@Override
	public int verifyAgainstFingerprint(Fingerprint fp, int timeout)
			throws DeviceException {
		Debug.debug("<<<<<fingerprint verifyAgainstFingerprint");
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		checkNull(fp);
		checkNull(timeout);
		
		isRun = true;
		isWaiting = true;
		int ret = IsoFingerPrintInterface.verifyAgainstFeature(fp.getFeature(), timeout);
		isWaiting = false;
		isRun = false;
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug("fingerprint verifyAgainstFingerprint>>>>>");
		return ret;
	}
	
	@Override
	public int[] listAllFingersStatus() throws DeviceException {
		Debug.debug("<<<<<fingerprint listAllFingersStatus");
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		
		int[] userIdArray =  new int[100];
		int ret = IsoFingerPrintInterface.listAllFingersStatus(userIdArray);
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug("fingerprint listAllFingersStatus>>>>>");
		return userIdArray;
	}

	@Override
	public int storeFeature(int slot, Fingerprint fp) throws DeviceException {
		Debug.debug("<<<<<fingerprint storeFeature,userID = "+slot);
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		checkNull(slot);
		checkNull(fp);
		int ret = IsoFingerPrintInterface.storeFeature(slot, fp.getFeature());
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug("fingerprint storeFeature>>>>>");
		return ret;
	}

	/**
	 * Reads the image of the given type into a 100 KiB buffer and passes fixed dimensions of 256
	 * by 360. The non-negative return is the byte count, and only those bytes are decoded into the
	 * Bitmap.
	 */
	private Bitmap getIsoImage(int type) throws DeviceException{
		Debug.debug("<<<<<fingerprint getIsoImage,type = "+type);
		byte[] imgBuff = new byte[1024 * 100];
		int width = 256;
		int height = 360;
		int ret = IsoFingerPrintInterface.getImage(imgBuff, width, height, type);
		Bitmap bitmap = null;
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}else{
			BitmapFactory.Options options1 = new BitmapFactory.Options();
			options1.outWidth = width;
			options1.outHeight = height;
			bitmap = BitmapFactory.decodeByteArray(imgBuff, 0, ret, options1);
		}
		Debug.debug("fingerprint getIsoImage , result = "+ret+">>>>>");
		return bitmap;
	}
	
	/**
	 * Returns null without touching the reader when the wp.fingerprint.model property matches one
	 * particular model. Otherwise it copies exactly the returned number of bytes; for example, ret
	 * 12000 gives a 12000-byte array.
	 */
	private byte[] getWsqImage(int type) throws DeviceException{
		Debug.debug("<<<<<fingerprint getWsqImage,type = "+type);
		String prop = SystemUtil.getProperty("wp.fingerprint.model"); 
		if (prop.equals("aratek")) {
			Debug.debug("fingerprint getWsqImage  is aratek,return null>>>>>");
			return null;
		}
		
		byte[] imgBuff = new byte[1024 * 100];
		int width = 256;
		int height = 360;
		int ret = IsoFingerPrintInterface.getImage(imgBuff, width, height, type);
		byte[] wsqimgBuff = null;
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}else{
			wsqimgBuff = new byte[ret];
			System.arraycopy(imgBuff, 0, wsqimgBuff, 0, ret);
		}
		
		Debug.debug("fingerprint getWsqImage>>>>>");
		return wsqimgBuff;
	}
	
	/**
	 * Uses an 8 KiB buffer; the length returned by getFeaExt trims it to the feature.
	 */
	private byte[] getIsoFeature(int timeout, int type) throws DeviceException {
		Debug.debug("<<<<<fingerprint getIsoFeature,type = "+type);
		byte[] arryFea = new byte[1024 * 8];
		int ret = IsoFingerPrintInterface.getFeaExt(arryFea, timeout, type);
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		byte[] isoFingerprintFeature = ByteConvert.subByteArray(arryFea, ret);
		Debug.debug("fingerprint getIsoFeature , getFeaExt result = "+ret+">>>>>");
		return isoFingerprintFeature;
	}
	
	@Override
	public Fingerprint getFingerprint(int slot, int format) throws DeviceException {
		Debug.debug("<<<<<fingerprint getFingerprint for userID, type = "+format);
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		checkNull(slot);
		checkNull(format);
		Fingerprint fingerprint = new Fingerprint();
		byte[] isoFingerprintFeature = getIsoFeature(-1, format);
		fingerprint.setFeature(isoFingerprintFeature);

		Bitmap bitmap = getIsoImage(format);
		fingerprint.setImage(bitmap);
		
		byte[] wsqImage = getWsqImage(4);
		fingerprint.setWsqImage(wsqImage);
		Debug.debug("fingerprint getFingerprint for userID, type>>>>>");
		return fingerprint;
	}
	
	@Override
	public Fingerprint getFingerprint(int format) throws DeviceException {
		Debug.debug("<<<<<fingerprint getFingerprint for type = "+format);
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		checkNull(format);
		
		Fingerprint fingerprint = new Fingerprint();
		byte[] isoFingerprintFeature = getIsoFeature(-1, format);
		fingerprint.setFeature(isoFingerprintFeature);

		Bitmap bitmap = getIsoImage(format);
		fingerprint.setImage(bitmap);
		
		byte[] wsqImage = getWsqImage(4);
		fingerprint.setWsqImage(wsqImage);
		Debug.debug("fingerprint getFingerprint for type>>>>>");
		
		return fingerprint;
	}

	@Override
	public int convertFormat(Fingerprint dataIn, int supportedFormatIn, Fingerprint dataOut, int supportedFormatOut) throws DeviceException {
		Debug.debug("<<<<<fingerprint convertFormat");
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		checkNull(dataIn);
		checkNull(supportedFormatIn);
		checkNull(dataOut);
		checkNull(supportedFormatOut);
		int ret = IsoFingerPrintInterface.convertFormat(dataIn.getFeature(), supportedFormatIn, dataOut.getFeature(), supportedFormatOut);
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug("fingerprint convertFormat>>>>>");
		return ret;
	}

	@Override
	public int getId() throws DeviceException {
		Debug.debug("<<<<<fingerprint getId");
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		int ret = IsoFingerPrintInterface.getId();
		if (ret < 0) {
			throwsExceptionByErrorResult(ret);
		}
		Debug.debug("fingerprint getId>>>>>");
		return ret;
	}
	
	/**
	 * Helper service stub, set by onServiceConnected and cleared by close. While it is null, the
	 * AIDL-backed methods below throw NO_IMPLEMENT.
	 */
	private IFPHelper mFpService;
	/**
	 * Kept so that close can unbind the same connection.
	 */
	private ServiceConnection conn;
	/**
	 * Component of the helper service that bindFpAidl starts and binds and that close stops.
	 */
	private final String PACKAGE_NAME = "com.wizarpos.wizarviewagentassistant";
	private final String SERVICE_NAME = "com.wizarpos.wizarviewagentassistant.FPHelperService";

	/**
	 * If the helper app's version code is below 81, nothing is bound and mFpService stays null.
	 * Otherwise the service is started and bound, and the calling thread waits on a semaphore that
	 * onServiceConnected releases.
	 */
	private void bindFpAidl() throws DeviceException {
		Debug.debug("<<<<<fingerprint bindFpAidl");
		
		Context context = POSTerminalImpl.getAndroidContext();
		int versionCode = SystemUtil.getAPPVersionCodeFromAPP(context, PACKAGE_NAME);
		if (versionCode < 81) {
			Debug.debug("The version of the system app is too low, the mFpService aidl api is not supported."+"(current system version code is "+versionCode+")");
		}else{
			// Binding blocks for up to three seconds waiting on onServiceConnected, which is
			// delivered on the main thread. Waiting there would always time out, so the call is
			// refused instead, and the device that open has just opened is closed again.
			if (isMainThread()) {
				close();
				throw new DeviceException(
						DeviceException.NO_IMPLEMENT,
						"The exception that is thrown when an application attempts to perform a Time-consuming operation on its main thread.");
			}
			
			Intent intent = new Intent();
			intent.setClassName(PACKAGE_NAME, SERVICE_NAME);
			context.startService(intent);
			// Starts with no permits, so tryAcquire blocks until onServiceConnected releases one
			// or the wait runs out.
			final Semaphore semaphore = new Semaphore(0);
 			conn = new ServiceConnection() {
				@Override
				public void onServiceDisconnected(ComponentName name) {
					
				}	
				
				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					Debug.debug("<<<<<fingerprint FpConnection onServiceConnected");
					mFpService = IFPHelper.Stub.asInterface(service);
					semaphore.release();
					Debug.debug("fingerprint onServiceConnected FpService = "+mFpService+">>>>>");
				}
			};

			try{
				context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
				// The result of tryAcquire is not checked. After a three-second timeout open still
				// succeeds, and mFpService is set later if the connection arrives. Until then the
				// AIDL methods throw NO_IMPLEMENT.
				semaphore.tryAcquire(3, TimeUnit.SECONDS);
			}catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		Debug.debug("fingerprint bindFpAidl>>>>>");
	}
	/**
	 * True only when the current thread's Looper is the main one; myLooper returns null on a
	 * thread without a Looper, so such a thread gives false.
	 */
	public boolean isMainThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}

	/**
	 * Runs over the helper service. A RemoteException from the binder call reaches the caller, and
	 * the result is returned without a negative check.
	 */
	@Override
	public int compare(byte[] arryISObuffer1, byte[] arryISObuffer2)
			throws RemoteException, DeviceException {
		Debug.debug("<<<<<fingerprint compare");
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		checkNull(arryISObuffer1);
		checkNull(arryISObuffer2);
		if (mFpService == null) {
			throw new DeviceException(DeviceException.NO_IMPLEMENT);
		}
		
		int ret = mFpService.compare(arryISObuffer1, arryISObuffer2);
		
		Debug.debug("fingerprint compare result = "+ret+">>>>>");
		return ret;
	}

	/**
	 * Sends the probe and the candidate list to the service together with the caller's result
	 * limit. The returned ID array is passed on as it is.
	 */
	@Override
	public int[] identify(byte[] arryISObuffer, List arryISObuffers,
			int maxResultNumbers) throws RemoteException, DeviceException {
		Debug.debug("<<<<<fingerprint identify");
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		checkNull(arryISObuffer);
		checkNull(arryISObuffers);
		checkNull(maxResultNumbers);
		if (mFpService == null) {
			throw new DeviceException(DeviceException.NO_IMPLEMENT);
		}
		
		
		int[] arryId = mFpService.identifyFmds(arryISObuffer, arryISObuffers, 21474, maxResultNumbers);
				
		Debug.debug("fingerprint identify result = "+arryId.length+" >>>>>");
		return arryId;
	}
	
	@Override
	public byte[] convertFormat(byte[] dataBuffer, int supportedFormatIn,
			int supportedFormatOut) throws RemoteException, DeviceException {
		Debug.debug("<<<<<fingerprint convertFormat");
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		checkNull(dataBuffer);
		if (mFpService == null) {
			throw new DeviceException(DeviceException.NO_IMPLEMENT);
		}
		
		byte[] ret = mFpService.convertFormat(dataBuffer, supportedFormatIn, supportedFormatOut);
		Debug.debug("fingerprint convertFormat result = "+ret.length+" >>>>>");
		return ret;
	}
	@Override
	public int compareByFormat(byte[] arryBuffer1, int formatType1,
			byte[] arryBuffer2, int formatType2) throws RemoteException,
			DeviceException {
		Debug.debug("<<<<<fingerprint compareByFormat");
		checkNotOpened();
		checkOpenedIsoDevice();
		checkPending();
		checkNull(arryBuffer1);
		checkNull(arryBuffer2);
		if (mFpService == null) {
			throw new DeviceException(DeviceException.NO_IMPLEMENT);
		}
		
		int ret = mFpService.compareByFormat(arryBuffer1, formatType1, arryBuffer2, formatType2);
		
		Debug.debug("fingerprint compareByFormat result = "+ret+" >>>>>");
		return ret;
	}
	
	/**
	 * The flags are cleared only after listenForEnrollBody has called the listener, so a listener
	 * callback still sees isRun true. ListenForFingerprintThread clears them before its callback.
	 */
	private class ListenForEnrollThread extends Thread{
		private int timeout;
		private OperationListener listener;
		public ListenForEnrollThread(OperationListener listener,int timeout) {
			this.timeout = timeout;
			this.listener = listener;
		}
		
		@Override
		public void run() {
			listenForEnrollBody(listener, timeout);
			isRun = false;
			isWaiting = false;
		}
	} 

}
