/*
 * Connection settings held as seven strings, including port and timeout, with no parsing or
 * checks; several accessors use names that differ from the fields they touch.
 */
package com.cyvirel.traffic.model;

public class ServerSettings {
	private String host;
	private String path;
	private String port;
	private String schema;
	private String user;
	private String password;
	private String timeout;

	public String getHost(){return host;}
	public void setHost(String v){host=v;}
	public String getContent(){return path;}
	public void setPath(String v){path=v;}
	public void setUser(String v){user=v;}
	public String getSchema(){return schema;}
	/**
	 * setImage fills schema, which getSchema returns.
	 */
	public void setImage(String v){schema=v;}
	public String getTimeout(){return timeout;}
	public void setTimeout(String v){timeout=v;}
	/**
	 * setSummary and setTimeout write the same field, so whichever runs last wins, and getSummary
	 * and getTimeout both return that value.
	 */
	public void setSummary(String v){timeout=v;}
	public String getSummary(){return timeout;}
	public String getPassword(){return password;}
	public void setPassword(String v){password=v;}
	public String getPort(){return port;}
	/**
	 * setTitle fills port, which getPort returns.
	 */
	public void setTitle(String v){port=v;}
	public String getUser(){return user;}
}
