/*
 * Mutable bean for a vehicle's registration and owner details, with all fourteen fields held as
 * unvalidated strings, so dates and numbers keep whatever format the caller supplied. Every field
 * has both a getter and a setter except issuer, and any field that is never set stays null, so
 * readers must allow for null.
 */
package com.cyvirel.traffic.model;

public class CarRecord {
	private String license;
	private String model;
	private String color;
	private String owner;
	private String phone;
	private String address;
	private String vin;
	private String engine;
	private String brand;
	private String registerDate;
	/**
	 * Has a setter only: setIssuer stores the value, but no method in this class returns it.
	 */
	private String issuer;
	private String type;
	private String remark;
	private String status;

	public String getVin(){return vin;}
	public void setVin(String v){vin=v;}
	public String getEngine(){return engine;}
	public void setEngine(String v){engine=v;}
	public String getModel(){return model;}
	public void setModel(String v){model=v;}
	public String getBrand(){return brand;}
	public void setBrand(String v){brand=v;}
	public String getColor(){return color;}
	public void setColor(String v){color=v;}
	public String getOwner(){return owner;}
	public void setOwner(String v){owner=v;}
	public String getRegisterDate(){return registerDate;}
	public void setRegisterDate(String v){registerDate=v;}
	public String getAddress(){return address;}
	public void setIssuer(String v){issuer=v;}
	public String getPhone(){return phone;}
	public void setAddress(String v){address=v;}
	public String getLicense(){return license;}
	public void setPhone(String v){phone=v;}
	public String getType(){return type;}
	public void setLicense(String v){license=v;}
	public String getRemark(){return remark;}
	public void setType(String v){type=v;}
	public String getStatus(){return status;}
	public void setRemark(String v){remark=v;}
	public void setStatus(String v){status=v;}
}
