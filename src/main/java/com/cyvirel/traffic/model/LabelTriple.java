/*
 * Holds three public strings whose getters use different names: getCode returns first, getName
 * returns second, and getDownloadUrl returns third.
 */
package com.cyvirel.traffic.model;

public class LabelTriple {
	public String first;
	public String second;
	public String third;

	public String getCode(){return first;}
	public void setFirst(String v){first=v;}
	public String getName(){return second;}
	public void setSecond(String v){second=v;}
	public String getDownloadUrl(){return third;}
	public void setThird(String v){third=v;}
}
