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

	public String getTitle(){return title;}
	public void setTitle(String v){title=v;}
	public String getCode(){return code;}
	public String getLevel(){return level;}
	public void setLevel(String v){level=v;}
	public String getStatus(){return status;}
	public void setKind(String v){kind=v;}
	public String getLabel(){return label;}
	public void setCode(String v){code=v;}
	public String getNote(){return note;}
	public void setLabel(String v){label=v;}
	public String getExtra(){return extra;}
	public void setNote(String v){note=v;}
	public String getStamp(){return stamp;}
	public void setExtra(String v){extra=v;}
	public void setStamp(String v){stamp=v;}
	public void setStatus(String v){status=v;}
}
