/*
 * Holds the current login session as public static fields, where empty strings and false mark the
 * logged-out state.
 */
package com.cyvirel.traffic.model;

public class SessionState {
	public static String account = "";
	public static String password = "";
	public static String autoLogin = "";
	public static boolean loggedIn = false;
	public static String adminFlag = "";

	/**
	 * Restores every field to its initial value, so after this call the session matches a fresh
	 * start.
	 */
	public static void clear(){
		account = "";
		password = "";
		autoLogin = "";
		loggedIn = false;
		adminFlag = "";
	}
}
