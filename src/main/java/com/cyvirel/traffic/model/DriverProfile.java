/*
 * Mutable bean for a driver's personal, licence and account details, all held as strings. Each of
 * the sixteen fields has a setter, but only driverName, address, phone, plateNo and carNo have
 * getters, so the other eleven can be stored but not read back through this class.
 */
package com.cyvirel.traffic.model;

public class DriverProfile {
	private String driverName;
	private String address;
	private String phone;
	private String plateNo;
	private String email;
	private String carNo;
	private String idCard;
	private String licenseNo;
	private String gender;
	private String birthday;
	private String nation;
	private String issueDate;
	private String validDate;
	private String remark;
	/**
	 * userId and token are write-only from outside: they can be set but no getter returns them.
	 */
	private String userId;
	private String token;

	public String getDriverName(){return driverName;}
	public void setDriverName(String v){driverName=v;}
	public String getAddress(){return address;}
	public void setAddress(String v){address=v;}
	public String getPhone(){return phone;}
	public void setPhone(String v){phone=v;}
	public String getPlateNo(){return plateNo;}
	public void setEmail(String v){email=v;}
	public String getCarNo(){return carNo;}
	public void setIdCard(String v){idCard=v;}
	public void setLicenseNo(String v){licenseNo=v;}
	public void setGender(String v){gender=v;}
	public void setBirthday(String v){birthday=v;}
	public void setNation(String v){nation=v;}
	public void setIssueDate(String v){issueDate=v;}
	public void setValidDate(String v){validDate=v;}
	public void setRemark(String v){remark=v;}
	public void setUserId(String v){userId=v;}
	public void setToken(String v){token=v;}

	public void setPlateNo(String v){plateNo=v;}
	public void setCarNo(String v){carNo=v;}
}
