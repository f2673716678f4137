package com.cyvirel.traffic.model;

public class AppState {
	public static boolean loggedIn = false;
	public static int versionCode;
	public static String versionName;
	public static boolean debugMode = false;
	public static String currentUser;
	public static String currentToken;
	public static int pageIndex;
}
