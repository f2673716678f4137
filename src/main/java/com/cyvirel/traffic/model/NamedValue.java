/*
 * Five public string fields serve as a general reply holder, and several getters are aliases that
 * read the same field.
 */
package com.cyvirel.traffic.model;

public class NamedValue {
	public String name;
	public String code;
	public String type;
	public String value;
	public String note;

	public String getValue(){return value;}
	public void setValue(String v){value=v;}
	public String getName(){return name;}
	public void setName(String v){name=v;}
	public String getType(){return type;}
	public void setCode(String v){code=v;}
	public String getNote(){return note;}
	public void setType(String v){type=v;}
	public void setNote(String v){note=v;}
	/**
	 * getStatus, getSuccess and getResult all return name, so a single setName call changes all
	 * three.
	 */
	public String getStatus(){return name;}
	public String getSuccess(){return name;}
	public String getResult(){return name;}
	/**
	 * getMessage and getErrorMessage both return type, and getPwdTs returns value; code has a
	 * setter but no getter.
	 */
	public String getMessage(){return type;}
	public String getErrorMessage(){return type;}
	public String getPwdTs(){return value;}
}
