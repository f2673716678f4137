/*
 * Nine private strings whose getter names differ from those of the setters that fill them, so each
 * value has to be stored through the setter of the matching field.
 */
package com.cyvirel.traffic.model;

public class RecordEntry {
	private String title;
	private String code;
	private String level;
	private String status;
	private String kind;
	private String label;
	private String note;
	private String stamp;
	private String extra;

	/**
	 * getVehicleClass reads title, which setTitle fills, and getArchiveNo reads code, which
	 * setCode fills.
	 */
	public String getVehicleClass(){return title;}
	public void setTitle(String v){title=v;}
	public String getArchiveNo(){return code;}
	public String getLevel(){return level;}
	public void setLevel(String v){level=v;}
	/**
	 * getPenaltyPoints reads status, filled by setStatus, and getLicenseStatus reads kind, filled
	 * by setKind.
	 */
	public String getPenaltyPoints(){return status;}
	public void setKind(String v){kind=v;}
	public String getLicenseStatus(){return kind;}
	/**
	 * getValidUntil reads label, getFirstIssueDate reads note, getClearDate reads extra, and
	 * getName reads stamp.
	 */
	public String getValidUntil(){return label;}
	public void setCode(String v){code=v;}
	public String getFirstIssueDate(){return note;}
	public void setLabel(String v){label=v;}
	public String getClearDate(){return extra;}
	public void setNote(String v){note=v;}
	public String getName(){return stamp;}
	public void setExtra(String v){extra=v;}
	public void setStamp(String v){stamp=v;}
	public void setStatus(String v){status=v;}
}
