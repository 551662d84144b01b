package com.meltatia.jniinterface;

/**
 * Stand-in for the holder type of the terminal's native ID card reader library: the fields of a
 * resident ID card as IDCardInterface.getInformation fills them, each text field a fixed-width
 * UTF-16LE buffer padded with spaces, the picture the card's photo data as stored on the card.
 */
public class IDCardProperty {

	public byte[] strName;
	public byte[] strSex;
	public byte[] strNation;
	public byte[] strBorn;
	public byte[] strAddress;
	public byte[] strIDCardNo;
	public byte[] strGrantDept;
	public byte[] strUserLifeBegin;
	public byte[] strUserLifeEnd;
	public byte[] strReserved;
	public byte[] strPicture;

	public IDCardProperty() {
	}
}
