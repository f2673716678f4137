/*
 * Holds one mutable static base directory, so reassigning it changes the path seen by every later
 * reader.
 */
package com.cyvirel.traffic.model;

public class PathConfig {
	public static String basePath = "/sdcard/Traffic/";
}
