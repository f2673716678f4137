package com.cyvirel.traffic.model;

public class UploadState {
	public static String uploadId;
	public static String fileName;
	public static String filePath;
}
