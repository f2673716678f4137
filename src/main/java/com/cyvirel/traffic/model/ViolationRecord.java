/*
 * Holds one traffic violation as eight public strings. Every field has a setter, but only reason,
 * fine, points and status have getters, so time, place, plate and handler can be read only through
 * the public fields.
 */
package com.cyvirel.traffic.model;

public class ViolationRecord {
	public String time;
	public String place;
	public String reason;
	public String fine;
	public String points;
	public String status;
	public String plate;
	public String handler;

	public String getReason(){return reason;}
	public void setTime(String v){time=v;}
	public String getFine(){return fine;}
	public void setPlace(String v){place=v;}
	public String getPoints(){return points;}
	public void setReason(String v){reason=v;}
	public String getStatus(){return status;}
	public void setFine(String v){fine=v;}
	public void setPoints(String v){points=v;}
	public void setPlate(String v){plate=v;}
	public void setHandler(String v){handler=v;}
	public void setStatus(String v){status=v;}
}
