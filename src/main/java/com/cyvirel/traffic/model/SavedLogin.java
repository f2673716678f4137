/*
 * Static string slots for a saved user name, password and auto-login setting, shared app-wide.
 */
package com.cyvirel.traffic.model;

public class SavedLogin {
	public static String autoLogin;
	public static String password;
	public static String userName;
}
