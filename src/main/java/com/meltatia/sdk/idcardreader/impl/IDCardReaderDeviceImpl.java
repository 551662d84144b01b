/*
 * Implements the ID card reader device over the native IDCardInterface calls, with open and close
 * wrapping the native session. waitForCardPresent runs a polling body on the caller's thread, and
 * listenForCardPresent runs the same body on a new thread and passes the result to a listener. The
 * body polls once a second until a card answers, checkTimeout rejects the elapsed time or
 * cancelRequest clears isWaiting. It then reads the card again, decodes its text fields and photo
 * into an IDCard, and stores it with a result code in the shared operationResult field.
 */
package com.meltatia.sdk.idcardreader.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meltatia.DeviceException;
import com.meltatia.OperationListener;
import com.meltatia.jniinterface.IDCardInterface;
import com.meltatia.jniinterface.IDCardProperty;
import com.meltatia.sdk.impl.AbstractDevice;
import com.meltatia.sdk.util.Debug;
import com.meltatia.sdk.util.FileUtil;
import com.synjones.bluetooth.DecodeWlt;
import com.unionpay.cloudpos.idcardreader.IDCard;
import com.unionpay.cloudpos.idcardreader.IDCardReaderDevice;
import com.unionpay.cloudpos.idcardreader.IDCardReaderOperationResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class IDCardReaderDeviceImpl extends AbstractDevice implements IDCardReaderDevice {
  
  /**
   * Created lazily by getInstance and then returned on every later call.
   */
  private static IDCardReaderDevice instance;
  
  /**
   * Temporary photo files live in the app's own temporary folder (its cache folder on Android)
   * because DecodeWlt converts between file paths rather than byte arrays.
   */
  private static final String BITMAP_FILE_DIRECTORY = System.getProperty("java.io.tmpdir") + "/";
  /**
   * Both paths are fixed, so every decode writes and deletes the same two files.
   */
  private static final String WLT_FILE_PATH = BITMAP_FILE_DIRECTORY + "photo.wlt";
  private static final String BMP_FILEPATH = BITMAP_FILE_DIRECTORY + "photo.bmp";
  
  /**
   * Replaced with a new object at the start of each polling body and read afterwards by
   * waitForCardPresent or the listener thread.
   */
  IDCardReaderOperationResultImpl operationResult;
  
  protected IDCardReaderDeviceImpl() {
    
  }
  
  public static IDCardReaderDevice getInstance() {
    if (instance == null) {
      instance = new IDCardReaderDeviceImpl();
    }
    return instance;
  }

  @Override
  public void open() throws DeviceException {
    this.open(0);
  }
  
  @Override
  public synchronized void close() throws DeviceException {
    Debug.debug("<<<<<id close");
    this.checkNotOpened();
    // Clearing isWaiting through cancelRequest makes a running poll loop exit with ERR_CANCEL. The
    // flags below are reset before the native close, so they stay cleared even if that close
    // returns an error.
    if (isWaiting) {
      cancelRequest();
    }
    isWaiting = false;
    isRun = false;
    isOpened = false;
    int result = IDCardInterface.close();
    if (result < 0) {
      throwsExceptionByErrorResult(result);
    }
    Debug.debug("id close>>>>>");
  }

  @Override
  public void cancelRequest() throws DeviceException {
    Debug.debug("<<<<<id cancelRequest");
    this.checkNotOpened();
    // Only clears the flag; waitUntilCardPresent sees it on its next loop check and throws
    // ERR_CANCEL, which becomes result code 2.
    checkNotWaiting();
    isWaiting = false;
    Debug.debug("id cancelRequest>>>>>");
    
  }

  @Override
  public synchronized void open(int logicalID) throws DeviceException {
    Debug.debug("<<<<<id open:"+logicalID);
    this.checkDefaultID(logicalID);
    this.checkOpened();
    int result = IDCardInterface.open();
    // A negative native result goes to throwsExceptionByErrorResult, leaving isOpened and
    // currentID as they were.
    if (result < 0) {
      this.throwsExceptionByErrorResult(result);
    } else {
      isOpened = true;
      currentID = logicalID;
    }
    Debug.debug("id open>>>>>");
  }

  @Override
  public synchronized void listenForCardPresent(OperationListener listener, int timeout) throws DeviceException {
    Debug.debug("<<<<<id listenForCardPresent");
    this.checkNotOpened();
    this.checkPending();
    this.checkNull(listener);
    timeout = this.checkAndTransferTimeout(timeout);
    // Both flags are set under the lock before the thread starts, so the background poll sees
    // isWaiting as true on its first check.
    this.isRun = true;
    this.isWaiting = true;
    new ListenForCardPresentThread(listener, timeout).start();
    Debug.debug("id listenForCardPresent>>>>>");
    
  }

  @Override
  public IDCardReaderOperationResult waitForCardPresent(int timeout) throws DeviceException {
    Debug.debug("<<<<<id waitForCardPresent");
    // Only the checks and flag updates hold the lock; the blocking poll runs outside it, so the
    // synchronized close can still run and end the wait.
    synchronized (this) {
      this.checkNotOpened();
      this.checkPending();
      timeout = this.checkAndTransferTimeout(timeout);
      this.isRun = true;
      this.isWaiting = true;
    }
    waitForCardPresentBody(timeout);
    isWaiting = false;
    isRun = false;
    Debug.debug("id waitForCardPresent>>>>>");
    // Returns the shared field rather than a local value, so it holds whatever the latest polling
    // body stored.
    return operationResult;
  }
  
  private class ListenForCardPresentThread extends Thread {
    
    private int timeout;
    private OperationListener listener;
    
    public ListenForCardPresentThread(OperationListener listener, int timeout) {
      this.timeout = timeout;
      this.listener = listener;
    }
    
    @Override
    public void run() {
      waitForCardPresentBody(timeout);
      // Unlike waitForCardPresent, this path leaves isWaiting and isRun as the body left them.
      handleResult(this.listener, operationResult);
    }
  }
  
  private void waitForCardPresentBody(int timeout) {
    Debug.debug("<<<<<id waitForCardPresentBody");
    // Any DeviceException thrown below is turned into a result code by dealWithDeviceException, so
    // callers get a result object instead of an exception.
    operationResult = new IDCardReaderOperationResultImpl();
    try {
      this.checkTimeoutBefore(timeout);
      this.checkNotWaiting();
      waitUntilCardPresent(timeout);
      IDCard idCard = getIDCard();
      operationResult.setIDCard(idCard);
      operationResult.setResultCode(1);
    } catch (DeviceException e) {
      e.printStackTrace();
      dealWithDeviceException(e);
    }
    Debug.debug("id waitForCardPresentBody>>>>>");
  }
  
  private void waitUntilCardPresent(int timeout) throws DeviceException {
    Debug.debug("<<<<<id waitUntilCardPresent");
    IDCardProperty cardProperty = new IDCardProperty();
    long beginTime = System.currentTimeMillis();
    // Each pass asks the reader once; with no card, the elapsed time is checked and the loop
    // sleeps one second, so a 5000 ms wait makes about five attempts.
    while (isWaiting) {
      boolean isCardPresent = getInformation(cardProperty);
      if (isCardPresent) {
        break;
      }
      long endTime = System.currentTimeMillis();
      this.checkTimeout(beginTime, endTime, timeout);
      sleep(1000);
    }
    // isWaiting can only be false here if it was cleared from outside, so a card found while
    // waiting leaves the method normally.
    if (!isWaiting) {
      throw new DeviceException(ERR_CANCEL);
    }
    Debug.debug("id waitUntilCardPresent>>>>>");
  }
  
  private IDCard transferToIDCard(IDCardProperty property) throws DeviceException {
    try {
      // Each field holds two bytes per character: a 30-byte name decodes to 15 characters and
      // substring keeps those. trim then drops padding, including NUL characters, at both ends.
      String name = new String(property.strName, "UTF-16LE").substring(0,
          property.strName.length / 2).trim();
      String sex = new String(property.strSex, "UTF-16LE").substring(0,
          property.strSex.length / 2).trim();
      String nation = new String(property.strNation, "UTF-16LE").substring(0,
          property.strNation.length / 2).trim();
      String birthday = new String(property.strBorn, "UTF-16LE").substring(0,
          property.strBorn.length / 2).trim();
      String address = new String(property.strAddress, "UTF-16LE").substring(0,
          property.strAddress.length / 2).trim();
      String grantDept = new String(property.strGrantDept, "UTF-16LE").substring(0,
          property.strGrantDept.length / 2).trim();
      String idcardno = new String(property.strIDCardNo, "UTF-16LE").substring(0,
          property.strIDCardNo.length / 2).trim();
      String validFromDate = new String(property.strUserLifeBegin,
          "UTF-16LE").substring(0, property.strUserLifeBegin.length / 2).trim();
      String validToDate = new String(property.strUserLifeEnd, "UTF-16LE").substring(
          0, property.strUserLifeEnd.length / 2).trim();
      String reserved = new String(property.strReserved, "UTF-16LE").substring(0,
          property.strReserved.length / 2).trim();
      Bitmap bitmap = decodeWlt2Bmp(property.strPicture);
      IDCard card = new IDCard(name, sex, nation, birthday, address, idcardno, grantDept,
          validFromDate, validToDate, reserved, bitmap);
      return card;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      throw new DeviceException("Encoding error");
    } catch (Exception e) {
      e.printStackTrace();
      throw new DeviceException("Other error");
    }
  }
  
  private Bitmap decodeWlt2Bmp(byte[] picture) throws DeviceException, IOException {
    FileOutputStream fos = null;
    try {
      File wltFile = new File(WLT_FILE_PATH);
      // mkdir creates only the last folder level and its result is not checked.
      if (!wltFile.exists()) {
        wltFile.getParentFile().mkdir();
      }
      fos = new FileOutputStream(wltFile);
      fos.write(picture);
      // The conversion reads the WLT file by path, so it runs only after write has returned.
      int dwResult = DecodeWlt.Wlt2Bmp(WLT_FILE_PATH, BMP_FILEPATH);
      if (dwResult < 0) {
        FileUtil.deleteFile(BMP_FILEPATH);
        throwsExceptionByErrorResult(dwResult);
      }
    } finally {
      if (fos != null)
        fos.close();
      FileUtil.deleteFile(WLT_FILE_PATH);
    }
    // Decoding happens after the output stream is closed in finally, so the written photo data is
    // complete. The photo data file is deleted in finally on every path, the BMP once it is
    // decoded or as soon as its conversion fails.
    Bitmap bitmap = BitmapFactory.decodeFile(BMP_FILEPATH);
    FileUtil.deleteFile(BMP_FILEPATH);
    return bitmap;
  }
  
  private boolean getInformation(IDCardProperty cardProperty) {
    // The result of searchTarget is ignored; a card counts as present when getInformation returns
    // zero or more.
    IDCardInterface.searchTarget();
    int result = IDCardInterface.getInformation(cardProperty);
    if (result < 0) {
      return false;
    } else {
      return true;
    }
  }
  
  private IDCard getIDCard() throws DeviceException {
    IDCardProperty idCardInfomation = new IDCardProperty();
    // Reads the card a second time instead of reusing the data fetched while polling.
    IDCardInterface.searchTarget();
    int result = IDCardInterface.getInformation(idCardInfomation);
    if (result < 0) {
      throwsExceptionByErrorResult(result);
    }
    return transferToIDCard(idCardInfomation);
  }
  
  // Maps the device exception code to the operation result code.
  private void dealWithDeviceException(DeviceException e) {
    // Success sets code 1 in the polling body; for example, a cancelled wait gives 2 here and a
    // timeout gives -4.
    switch (e.getCode()) {
      case ERR_CANCEL:
        operationResult.setResultCode(2);
        break;
      case ERR_TIME_OUT:
        operationResult.setResultCode(-4);
        break;
      case DeviceException.GENERAL_EXCEPTION:
        operationResult.setResultCode(-1);
        break;
      default:
        operationResult.setResultCode(-3);
    }
  }

}
