/*
 * Holds version and update-check values as public static fields that any code can read and write
 * directly; updateInfoReady and debugMode start false, while the other fields start at null or
 * zero.
 */
package com.cyvirel.traffic.model;

public class AppState {
	public static boolean updateInfoReady = false;
	public static int versionCode;
	public static String versionName;
	public static boolean debugMode = false;
	public static String latestVersionName;
	public static String downloadUrl;
	public static int latestVersionCode;
}
